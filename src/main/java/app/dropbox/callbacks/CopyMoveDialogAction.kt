/*
 * Builds the copy or move dialog, choosing its title from the view model's isCopy flag, and hands
 * it a CancelPendingActionHandler bound to the fragment.
 */
package app.dropbox.callbacks

import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class CopyMoveDialogAction(
    private val fragment: DropBoxFragment
) : (() -> Unit) {
    override fun invoke() {
        val type = if (fragment.mainViewModel().isCopy) {
            fragment.getString(R.string.copy)
        } else {
            fragment.getString(R.string.move)
        }

        // The dialog is kept on the fragment so progress runnables can reach it later through
        // copyDialog.
        fragment.copyDialog = CopyFileDialog.newInstance(
            type,
            CancelPendingActionHandler(fragment)
        )

        fragment.copyDialog?.show(fragment.childFragmentManager, "")
    }
}
