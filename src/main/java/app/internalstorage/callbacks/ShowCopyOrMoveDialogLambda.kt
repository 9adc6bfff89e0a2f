/*
 * Builds the copy-or-move progress dialog, titled according to mainViewModel.isCopy. It stores the
 * dialog in the fragment's copyDialog so that later progress updates reach it, then shows it
 * through withActivity.
 */
package app.internalstorage.callbacks

import app.activity.withActivity
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class ShowCopyOrMoveDialogLambda(
    private val fragment: InternalStorageFragment
) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            // Cancelling the dialog calls the fragment's cancelJob.
            copyDialog = CopyFileDialog.newInstance(
                title = getString(
                    if (mainViewModel.isCopy)
                        R.string.copy
                    else R.string.move
                ),
                onCancel = {
                    cancelJob()
                }
            )

            withActivity {
                copyDialog?.show(childFragmentManager, "")
            }

        }
    }
}
