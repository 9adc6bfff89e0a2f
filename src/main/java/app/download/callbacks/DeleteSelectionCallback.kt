package app.download.callbacks

import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.downloads.DownloadFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.model.FileItem2
import app.activity.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope

/**
 * Callback for the user's choice on a multi-select delete action.
 *
 * Both branches show a "deleting files" progress dialog, cancel any running deletion job
 * and launch a new one; the chosen option selects which dialog callback and which
 * deletion task are used.
 */
class DeleteSelectionCallback(
    val fragment: DownloadFragment,
    val images: List<FileItem2>,
) : Function1<Boolean, Unit> {
    /**
     * result only chooses the dialog dismiss handler and the deletion task. Both paths otherwise
     * run the same steps.
     */
    override fun invoke(result: Boolean) {
        if (result) {
            val message = fragment.getString(R.string.deleting_files)
            // The dialog is assigned before the launch, so it is already in place when the task
            // starts.
            fragment.copyFileDialog = CopyFileDialog.newInstance(message, onDeleteDialogDismissed(fragment))
            // The previous job is cancelled before its reference is overwritten, so it is not left
            // running untracked.
            fragment.deleteJob?.cancel()
            fragment.deleteJob = CoroutineLauncher.launch(
                fragment.lifecycleScope,
                Dispatchers.IO,
                deleteFilesWithProgress(fragment, images)
            )
        } else {
            val message = fragment.getString(R.string.deleting_files)
            fragment.copyFileDialog = CopyFileDialog.newInstance(message, onDeleteDialogCancelled(fragment))
            fragment.deleteJob?.cancel()
            fragment.deleteJob = CoroutineLauncher.launch(
                fragment.lifecycleScope,
                Dispatchers.IO,
                deleteFilesSilently(fragment, images)
            )
        }
    }
}
