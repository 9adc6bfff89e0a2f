package app.sdcard

import android.app.Activity
import com.melvalio.example.presentation.sdcard.SdCardFragment

/**
 * Dismisses the open dialog and resets the view model's state for the
 * fragment's activity.
 */
internal class DismissAndRefreshAction(
    private val fragment: SdCardFragment
) : (Activity) -> Unit {
    /**
     * p1 is ignored. requireActivity() throws if the fragment is no longer attached.
     */
    override fun invoke(p1: Activity) {
        // The dialog is dismissed before the view model's state is reset.
        fragment.dialog?.dismiss()
        val sdcardViewModel = fragment.viewModel()
        sdcardViewModel.resetStorage(fragment.requireActivity())
        sdcardViewModel.resetDownloads(fragment.requireActivity())
        sdcardViewModel.resetCopy(fragment.requireActivity())
        sdcardViewModel.resetMove(fragment.requireActivity())
        sdcardViewModel.resetDelete(fragment.requireActivity())
    }
}
