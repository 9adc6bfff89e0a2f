package app.sdcard

import android.app.Activity
import com.melvalio.example.presentation.sdcard.SdCardFragment

/**
 * Dismisses the open dialog and reloads the five categories for the
 * fragment's activity.
 */
internal class DismissAndRefreshAction(
    private val fragment: SdCardFragment
) : (Activity) -> Unit {
    /**
     * p1 is ignored. requireActivity() throws if the fragment is no longer attached.
     */
    override fun invoke(p1: Activity) {
        // The dialog is dismissed before the categories are reloaded.
        fragment.dialog?.dismiss()
        val sdcardViewModel = fragment.mainViewModel()
        sdcardViewModel.loadImages(fragment.requireActivity())
        sdcardViewModel.loadVideos(fragment.requireActivity())
        sdcardViewModel.loadAudios(fragment.requireActivity())
        sdcardViewModel.loadDocuments(fragment.requireActivity())
        sdcardViewModel.loadApks(fragment.requireActivity())
    }
}
