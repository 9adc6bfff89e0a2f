/*
 * Answers a delete confirmation by starting one background file job on the fragment. True runs the
 * delete job and false runs the selection-actions job, each with a fresh progress dialog stored in
 * copyDialog and its own dialog callback.
 */
package app.sdcard

import androidx.lifecycle.lifecycleScope
import app.ui.base.FileItem
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteConfirmLambda(
    private val fragment: SdCardFragment,
    private val files: ArrayList<FileItem>
) : (Boolean) -> Unit {

    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            fragment.copyDialog = CopyFileDialog.newInstance(
                fragment.getString(R.string.deleting_files),
                SdCardClearPendingLambda(fragment)
            )
            // The old job is cancelled before copyJob is replaced, so only one tracked job runs;
            // lifecycleScope also cancels it when the fragment's lifecycle is destroyed.
            fragment.copyJob?.cancel()
            fragment.copyJob = fragment.lifecycleScope.launch(Dispatchers.IO) {
                deleteFilesJob(fragment, files)
            }
        } else {
            fragment.copyDialog = CopyFileDialog.newInstance(
                fragment.getString(R.string.deleting_files),
                ClearJobAction(fragment)
            )
            fragment.copyJob?.cancel()
            fragment.copyJob = fragment.lifecycleScope.launch(Dispatchers.IO) {
                selectionActionsJob(fragment, files)
            }
        }
    }
}
