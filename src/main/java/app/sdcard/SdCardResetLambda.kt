/*
 * Reloads the view model's image, audio, video, document and APK lists, then dismisses the dialog,
 * cancels the job and refreshes the fragment's list.
 */
package app.sdcard

import android.app.Activity
import com.melvalio.example.presentation.sdcard.SdCardFragment

/**
 * Resets all file-operation state after an operation completes.
 */
internal class SdCardResetLambda(
    private val fragment: SdCardFragment,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val vm = fragment.mainViewModel()
        // requireActivity throws if the fragment is no longer attached.
        vm.loadImages(fragment.requireActivity())
        vm.loadAudios(fragment.requireActivity())
        vm.loadVideos(fragment.requireActivity())
        vm.loadDocuments(fragment.requireActivity())
        vm.loadApks(fragment.requireActivity())
        fragment.dialog?.dismiss()
        fragment.job?.cancel()
        fragment.job = null
        fragment.refreshList()
    }
}
