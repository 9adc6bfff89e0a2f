/*
 * Opens the transfer progress dialog, titled copy or move from the view model's isCopy flag. It
 * stores the dialog in copyDialog so the upload and error callbacks can update or dismiss it. The
 * dialog's cancel action cancels and clears the job.
 */
package app.dropbox.callbacks

import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class DropBoxCopyDialogLambda(
    private val fragment: DropBoxFragment
) : Function0<Unit> {
    override fun invoke() {
        val dialog =
            CopyFileDialog.newInstance(
                (fragment).getString(
                    if (fragment.mainViewModel().isCopy) R.string.copy
                    else R.string.move
                )
            ) {
                (fragment).job?.cancel()
                (fragment).job = null
            }
        (fragment).copyDialog = dialog
        dialog.show((fragment).getChildFragmentManager(), "")
    }
}
