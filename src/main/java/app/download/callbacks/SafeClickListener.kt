/*
 * Asks for confirmation, then hides the selected download files in the safe folder on an IO
 * coroutine held as the fragment's deleteJob, with a CopyFileDialog showing progress. Each file
 * goes through AppUtils.hideFile, and any record it returns is saved by AddSafeFolderUseCase. The
 * final step closes the dialog, clears the job and the selection, and reloads the list.
 */
package app.download.callbacks

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.activity.makeGone
import app.callbacks2.AppUtils
import app.data.repository.SafeFolderRepositoryImpl
import app.database.AppDatabase
import app.model.FileItem2
import app.safefolder.usecase.AddSafeFolderUseCase
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.downloads.DownloadFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The more menu's safe folder: once confirmed, each file is hidden in the safe folder (and
 * recorded there), the progress dialog counting them; then the list is read again.
 */
class SafeClickListener(private val fragment: DownloadFragment, private val files: ArrayList<FileItem2>) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.binding?.selectionMenu?.root?.makeGone()
        if (files.isEmpty()) return
        ConfirmationDialog.newInstance(
            fragment.getString(R.string.safe_folder),
            fragment.getString(R.string.are_you_sure_to_add_these_files_to_safe_folder)
        ) { yes -> if (yes) secure() }.show(fragment.childFragmentManager, "")
    }

    private fun secure() {
        val addSafeFolder = AddSafeFolderUseCase(SafeFolderRepositoryImpl(AppDatabase.getInstance(fragment.requireContext()).safeFolderDao()))
        // Cancelling this dialog cancels whatever deleteJob holds at that moment, which is the job
        // launched below.
        fragment.copyFileDialog = CopyFileDialog.newInstance(fragment.getString(R.string.securing_files), onDeleteDialogCancelled(fragment))
        // Any job still held in deleteJob is cancelled before the new one takes the field.
        fragment.deleteJob?.cancel()
        fragment.deleteJob = fragment.lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { fragment.copyFileDialog?.show(fragment.childFragmentManager, "") }
            // Progress is shown as (index, total) before each file, e.g. (0, 3) for the first of
            // three.
            files.forEachIndexed { index, file ->
                withContext(Dispatchers.Main) { fragment.copyFileDialog?.updateProgress(Pair(index, files.size), file.name) }
                // A null result saves nothing; each save runs in its own coroutine, so the list
                // may reload before every record is written.
                AppUtils.hideFile(file.path, "DOWNLOAD") { safeFolder ->
                    safeFolder?.let { fragment.lifecycleScope.launch(Dispatchers.IO) { addSafeFolder.execute(it) } }
                }
            }
            withContext(Dispatchers.Main) {
                fragment.copyFileDialog?.dismissAllowingStateLoss()
                fragment.copyFileDialog = null
                fragment.deleteJob = null
                fragment.clearSelection()
                fragment.refreshDownloads()
            }
        }
    }
}
