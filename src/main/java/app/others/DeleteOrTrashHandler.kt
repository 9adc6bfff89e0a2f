/*
 * Starts the background work chosen by the caller for the selected files. Each branch creates a
 * progress dialog titled for that action, cancels any job still held in operationJob, then
 * launches the new work on the IO dispatcher in the fragment's lifecycleScope and stores it back.
 * As a result, the fragment tracks only one running operation at a time.
 */
package app.others

import androidx.lifecycle.lifecycleScope
import app.ui.base.FileItem
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.others.OthersFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteOrTrashHandler(
    private val fragment: OthersFragment,
    private val files: ArrayList<FileItem>,
) : (Boolean) -> Unit {
    override fun invoke(deleteOrTrash: Boolean) {
        val selectedItems = files
        // true deletes the selected files, false moves them to the trash
        if (deleteOrTrash) {
            fragment.copyFileDialog = CopyFileDialog.newInstance(
                    fragment.getString(R.string.deleting_files),
                    ClearCancelLambda(fragment),
                )
            fragment.operationJob?.cancel()
            // The job is cancelled when the fragment's lifecycle is destroyed, or when the next
            // operation starts.
            fragment.operationJob = fragment.lifecycleScope.launch(Dispatchers.IO) {
                SelectionClicksCoroutine(fragment, selectedItems)
            }
        } else {
            fragment.copyFileDialog = CopyFileDialog.newInstance(
                    fragment.getString(R.string.adding_to_trash),
                    ClearCancelLambda(fragment),
                )
            fragment.operationJob?.cancel()
            fragment.operationJob = fragment.lifecycleScope.launch(Dispatchers.IO) {
                MoveSelectedToTrashJob(fragment, selectedItems)
            }
        }
    }
}
