/*
 * Starts the background work for the selected media. True shows a deleting-files dialog and runs
 * the selected-files copier. False shows an adding-to-trash dialog and runs the fragment's
 * selection handler. Each branch runs its job on the IO dispatcher in the fragment's lifecycle
 * scope.
 */
package app.media.actions

import androidx.lifecycle.lifecycleScope
import app.cloud.MediaItem
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.media.MediaFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrashOperationCallback(
    private val fragment: MediaFragment,
    private val selectedImages: ArrayList<MediaItem>,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            fragment.dialog = CopyFileDialog.newInstance(
                fragment.getString(R.string.deleting_files),
                ClearCopyJob(fragment),
            )
            // Any earlier job is cancelled first, so copyJob only ever holds the newest job. The
            // dialog is created here but not shown.
            fragment.copyJob?.cancel()
            fragment.copyJob = fragment.lifecycleScope.launch(
                Dispatchers.IO,
                block = { SelectedFilesCopier(fragment, selectedImages).copySelectedFiles() }
            )
        } else {
            fragment.dialog = CopyFileDialog.newInstance(
                fragment.getString(R.string.adding_to_trash),
                ClearCopyJobAction(fragment),
            )
            fragment.copyJob?.cancel()
            fragment.copyJob = fragment.lifecycleScope.launch(
                Dispatchers.IO,
                block = { fragment.selectionClicks(selectedImages) }
            )
        }
    }
}
