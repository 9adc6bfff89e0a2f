package app.sdcard

import app.activity.withActivity
import com.melvalio.example.presentation.sdcard.SdCardFragment

/**
 * Clears the in-flight job and cached list state, then asks the fragment to
 * refresh its visible file list.
 */
internal class ResetFileListAction(
    private val fragment: SdCardFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as ArrayList<*>)
        fragment.withActivity {
            fragment.dialog?.dismiss()
        }

        fragment.job?.cancel()
        fragment.job = null

        val sdcardViewModel = fragment.viewModel()
        // The list is cleared before it is dropped, so any other holder of the same list sees it
        // empty.
        sdcardViewModel.cachedItems?.clear()
        sdcardViewModel.cachedItems = null
        // resetPending is set before refreshList() runs.
        sdcardViewModel.resetPending = true
        fragment.refreshList()
    }

}
