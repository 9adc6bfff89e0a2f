/*
 * Walks the selected items with a progress dialog, then media-scans the gathered paths and posts a
 * refresh. Each item takes a branch set by isFolder and PendingItemStore.isStorageGranted. Dialog
 * calls switch to the main thread, and paths are added either directly or from callbacks.
 */
package app.sdcard

import android.content.ContextWrapper
import app.callbacks2.AppUtils
import app.data.room.SdCardRefreshRunnable
import app.files.FileUtils
import app.model.FileItem
import app.model.FileItem2
import app.storage.PendingItemStore
import app.utils.DocumentFileHelper
import app.utils.ToastUtils
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SdCardFragment.selectionCopyCoroutine(files: MutableList<FileItem2>) {
    // Show progress dialog on main thread
    withContext(Dispatchers.Main) {
        copyDialog?.show(childFragmentManager, "")
    }

    // These paths go to scanPaths at the end; a folder whose access check throws adds nothing.
    val paths = ArrayList<String>()

    // Process each selected item, updating the dialog on the main thread
    files.forEachIndexed { index, file ->
        withContext(Dispatchers.Main) {
            // Before an item the zero-based index is shown, and after it index + 1, so with 3
            // items the second shows 1/3, then 2/3.
            copyDialog?.updateProgress(Pair(index, files.size), file.name)
        }

        val filePath = file.path
        if (file.isFolder) {
            if (PendingItemStore.isStorageGranted()) {
                try {
                    // The folder path is kept only if this call does not throw.
                    FileUtils.ensureAccessible(File(filePath))
                    paths.add(filePath)
                    withContext(Dispatchers.Main) {
                        copyDialog?.updateProgress(Pair(index + 1, files.size))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        context?.let {
                            ToastUtils.showToast(it, 0, e.message ?: getString(R.string.failed_to_perform_action))
                        }
                    }
                }
            } else {
                // Handle uri processing
                context?.let {
                    // The folder flag is true here, and the callback adds the path whatever value
                    // success holds.
                    DocumentFileHelper.processItem(
                        it as ContextWrapper,
                        FileItem(file.path, file.name),
                        true
                    ) { success ->
                        paths.add(file.path)
                    }
                }
            }
        } else {
            if (!PendingItemStore.isStorageGranted()) {
                context?.let {
                    DocumentFileHelper.processItem(
                        it as ContextWrapper,
                        FileItem(file.path, file.name),
                        false,
                        null
                    )
                }
                // The path is added straight after the call, with no after-item progress step.
                paths.add(filePath)
            } else {
                // The path goes in as a one-item list; the path and the progress step are recorded
                // in the callback, with the dialog update posted via runOnUiThread.
                AppUtils.deleteFiles(
                    requireContext(),
                    ArrayList(listOf(filePath))
                ) {
                    paths.add(file.path)
                    activity?.runOnUiThread {
                        copyDialog?.updateProgress(Pair(index + 1, files.size))
                    }
                }
            }
        }
    }

    // Scan the processed paths
    activity?.applicationContext?.let { context ->
        DocumentFileHelper.scanPaths(context, paths) {
            // The refresh with argument 3 runs on the UI thread once scanning completes, and is
            // skipped if activity is null.
            activity?.runOnUiThread(
                SdCardRefreshRunnable(
                    this,
                    3
                )
            )
        }
    }
}
