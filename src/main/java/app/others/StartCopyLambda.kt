/*
 * When the Boolean is true, hides each listed file on an IO coroutine stored in the fragment's
 * hideJob, while a CopyFileDialog shows per-file progress on the main thread. Dismissing that
 * dialog cancels the job. After the loop, one of two runnables is posted to the UI thread,
 * depending on whether the loop threw.
 */
package app.others

import android.media.MediaScannerConnection
import androidx.lifecycle.lifecycleScope
import app.activity.MediaScanListener
import app.callbacks2.AppUtils
import app.ui.base.FileItem
import app.ui.clicklisteners.MultiActionRunnable
import app.ui.clicklisteners.TaskRunnable
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.others.OthersFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StartCopyLambda(
    private val fragment: OthersFragment,
    private val files: ArrayList<FileItem>
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            // The dialog's dismiss callback cancels and clears hideJob, so closing the dialog
            // stops the loop at its next withContext switch.
            fragment.copyFileDialog = CopyFileDialog.newInstance(
                fragment.getString(R.string.securing_files)
            ) {
                fragment.hideJob?.cancel(null)
                fragment.hideJob = null
            }
            // Any earlier run is cancelled before a new one starts, so only one hide job is
            // tracked at a time.
            fragment.hideJob?.cancel(null)
            fragment.hideJob = fragment.lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    fragment.copyFileDialog?.show(fragment.childFragmentManager, "")
                }
                val error = try {
                    for ((index, file) in files.withIndex()) {
                        withContext(Dispatchers.Main) {
                            // Each file gets two updates. For 3 files, the first file reports (0,
                            // 3) with its title and then (1, 3).
                            fragment.copyFileDialog?.updateProgress(Pair(index, files.size), file.title!!)
                            fragment.copyFileDialog?.updateProgress(Pair(index + 1, files.size))
                        }
                        // Each callback with a non-null item saves the item to the safe folder and
                        // rescans the original path. Exceptions raised there are swallowed and do
                        // not end the loop.
                        AppUtils.hideFile(file.path!!, "OTHERS") { item ->
                            try {
                                item?.let {
                                    fragment.viewModel.saveSafeFolder(item)
                                    MediaScannerConnection.scanFile(
                                        fragment.context,
                                        arrayOf(file.path.toString()),
                                        null,
                                        MediaScanListener()
                                    )
                                }
                            } catch (e: Exception) { /* ignore */ }
                        }
                    }
                    null
                } catch (e: Throwable) { if (e is CancellationException) throw e; e }

                if (error == null) {
                    fragment.activity?.runOnUiThread(TaskRunnable(fragment, 4))
                }
                if (error != null) {
                    fragment.activity?.runOnUiThread(MultiActionRunnable(fragment, 3))
                }
            }
        }
    }
}
