/*
 * Dismisses the copy dialog and reloads images, videos, audio, documents and APKs in the shared
 * view model.
 */
package app.copymove.callbacks

import android.app.Activity
import com.melvalio.example.presentation.copymove.CopyMoveFragment

class RefreshViewModelsLambda(private val fragment: CopyMoveFragment) :(Activity)->Unit{
    override fun invoke(it: Activity) {
        fragment.copyDialog?.dismiss()
        fragment.mainViewModel().apply {
            // requireActivity() throws IllegalStateException if the fragment is no longer
            // attached.
            loadImages(fragment.requireActivity())
            loadVideos(fragment.requireActivity())
            loadAudios(fragment.requireActivity())
            loadDocuments(fragment.requireActivity())
            loadApks(fragment.requireActivity())
        }
    }
}
