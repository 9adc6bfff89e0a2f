package app.documents.handlers

import androidx.lifecycle.lifecycleScope
import app.cloud.DocumentItem
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.documents.DocumentsFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows a progress dialog and either deletes the selected files permanently
 * or moves them to the trash.
 */
class TrashOperationLambda(
    private val fragment: DocumentsFragment,
    private val selectedFiles: ArrayList<DocumentItem>
) : (Boolean) -> Unit {
    /**
     * Both branches replace progressDialog and fileJob; the dialog's cancel stops the job
     * (ClearPendingAction). Only the dialog text and the coroutine differ.
     */
    override fun invoke(deletePermanently: Boolean) {
        if (deletePermanently) {
            fragment.progressDialog = CopyFileDialog.newInstance(fragment.getString(R.string.deleting_files), ClearPendingAction(fragment))
            // The earlier fileJob reference is overwritten, so only the latest delete or trash run
            // is held.
            fragment.fileJob?.cancel(null)
            fragment.fileJob =
                fragment.lifecycleScope.launch(Dispatchers.IO) { DeleteFilesCoroutine(fragment, selectedFiles) }
        } else {
            fragment.progressDialog = CopyFileDialog.newInstance(fragment.getString(R.string.adding_to_trash), ClearPendingAction(fragment))
            fragment.fileJob?.cancel(null)
            fragment.fileJob =
                fragment.lifecycleScope.launch(Dispatchers.IO) { MoveToTrashCoroutine(fragment, selectedFiles) }
        }
    }
}
