package app.sdcard

import android.app.Activity
import com.melvalio.example.presentation.sdcard.SdCardFragment

class InitViewModelLambda(
    private val fragment: SdCardFragment,
) : (Activity) -> Unit {
    /**
     * Reloads the five categories (images, videos, audios, documents, apks) with the fragment's host activity; requireActivity
     * throws if the fragment is detached.
     */
    override fun invoke(it: Activity) {
        SdCardFragment.S.run {
            fragment.mainViewModel().also {
                it.loadImages(fragment.requireActivity())
                it.loadVideos(fragment.requireActivity())
                it.loadAudios(fragment.requireActivity())
                it.loadDocuments(fragment.requireActivity())
                it.loadApks(fragment.requireActivity())
            }
        }
    }
}
