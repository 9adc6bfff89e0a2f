/*
 * Tears down a finished operation: dismisses the dialog, cancels the job, empties and drops the
 * pending entries, flags a reload and refreshes the screen.
 */
package app.dropbox.callbacks

import com.melvalio.example.presentation.dropbox.DropBoxFragment

class DismissAndResetLambda2(private val fragment: DropBoxFragment) : (ArrayList<Any>) -> Unit {
    /**
     * The list passed in is never read.
     */
    override fun invoke(it: ArrayList<Any>) {
        fragment.dialog?.dismiss()
        fragment.job?.cancel()
        fragment.job = null
        fragment.mainViewModel.pendingEntries?.clear()
        fragment.mainViewModel.pendingEntries = null
        fragment.mainViewModel.needsReload = true
        fragment.updateUi()

    }
}
