/*
 * Creates and shows the fragment's progress dialog, titled copy or move by the view model's isCopy
 * flag; cancelling it cancels and clears the pending job.
 */
package app.dropbox.callbacks

import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class ShowCopyMoveDialogAction(
    private val fragment: DropBoxFragment,
) : () -> Unit {
    override fun invoke() {
        // Kept on the fragment so the failure and cleanup handlers dismiss this same dialog.
        fragment.copyDialog = CopyFileDialog.newInstance(
            title = fragment.getString(if (fragment.mainViewModel.isCopy) R.string.copy else R.string.move),
            onCancel = CancelPendingActionHandler(fragment)
        )

        fragment.copyDialog?.show(fragment.childFragmentManager, "")
    }
}
