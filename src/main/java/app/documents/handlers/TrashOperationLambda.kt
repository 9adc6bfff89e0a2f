package app.documents.handlers

import androidx.lifecycle.lifecycleScope
import app.cloud.DocumentItem
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.documents.DocumentsFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Shows a progress dialog and either deletes the selected files permanently
 * or moves them to the trash.
 */
class TrashOperationLambda(
    private val fragment: DocumentsFragment,
    private val selectedFiles: ArrayList<DocumentItem>
) : (Boolean) -> Unit {
    /**
     * Both branches replace progressDialog and fileJob. Only the dialog text, its callback and the
     * coroutine differ.
     */
    override fun invoke(deletePermanently: Boolean) {
        if (deletePermanently) {
            fragment.progressDialog = CopyFileDialog.newInstance(fragment.getString(R.string.deleting_files), DocumentsDeleteCallback(fragment))
            // The earlier fileJob reference is overwritten, so only the latest delete or trash run
            // is held.
            fragment.fileJob?.a(null)
            fragment.fileJob =
                sj.e_2.b(
                    fragment.lifecycleScope,
                    sj.s0_2.b,
                    DeleteFilesCoroutine(fragment, selectedFiles, null),
                    2
                )
        } else {
            fragment.progressDialog = CopyFileDialog.newInstance(fragment.getString(R.string.adding_to_trash), AddToTrashCallback(fragment))
            fragment.fileJob?.a(null)
            fragment.fileJob =
                sj.e_2.b(
                    fragment.lifecycleScope,
                    sj.s0_2.b,
                    MoveToTrashCoroutine(fragment, selectedFiles, null),
                    2
                )
        }
    }
}
