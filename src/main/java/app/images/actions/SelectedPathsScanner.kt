/*
 * Trashes each selected image in turn while the copy dialog reports progress. If no item threw, it
 * rescans all their paths with listeners that share a counter and the completion action. UI work
 * is switched to the main dispatcher or posted with runOnUiThread, while trash records are saved
 * on the IO dispatcher.
 */
package app.images.actions

import android.media.MediaScannerConnection
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.copymove.callbacks.ScanCompletionListener
import app.callbacks2.AppUtils.addToTrash
import app.cloud.ImageItem
import app.cloud.TrashFolderItem
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.images.ImagesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import java.io.File

/**
 * Moves the selected images to the trash while the copy dialog shows progress,
 * then rescans the affected paths.
 */
class SelectedPathsScanner(
    private val fragment: ImagesFragment,
    private val selectedItems: ArrayList<ImageItem>
) {

    suspend fun scan() {
        withContext(Dispatchers.Main) {
            fragment.copyFileDialog?.show(fragment.childFragmentManager, "")
        }

        // Any exception inside the loop stops the remaining items and makes the result a failure,
        // so exactly one of the two branches below runs.
        val result = runCatching {
            selectedItems.forEachIndexed { index, item ->
                withContext(Dispatchers.Main) {
                    // Progress is given as a (current index, total) pair, so the first of three
                    // items shows (0, 3).
                    fragment.copyFileDialog?.updateProgress(Pair(index, selectedItems.size), item.name!!)
                }
                Log.d("TAG", "updateProgress length ${File(item.path!!).length()} ")
                // The length is read before addToTrash runs, while the file is still at its
                // original path, and is passed to every ProgressUpdater for this item.
                val length = File(item.path!!).length()
                addToTrash(item.path!!, "IMAGE", { progress: Double, _: Double ->
                    fragment.activity?.runOnUiThread(ProgressUpdater(progress, item, fragment, length))
                }, { trashItem: TrashFolderItem ->
                    val model: ImagesViewModel = fragment.imagesViewModel
                    // The insert is launched without waiting, so notifyFileRemoved below may run
                    // before the record is stored.
                    model.viewModelScope.launch(Dispatchers.IO) {
                        model.trashItemSaver.insertTrashItem(trashItem)
                    }
                    fragment.mainViewModel.notifyFileRemoved(item.path!!)
                })
            }
        }

        if (result.isSuccess) {
            fragment.activity?.let { context ->
                val filePaths = ArrayList<String>(selectedItems.size)
                // A null path becomes an empty string, so the list keeps one entry per item.
                for (selectedItem in selectedItems) filePaths.add(selectedItem.path ?: "")

                withContext(Dispatchers.Main) {
                    fragment.copyFileDialog?.showCompleted()
                }
                val onComplete: () -> Unit = {
                    fragment.activity?.runOnUiThread(ImagesSelectionDone(fragment, selectedItems))
                }
                // shared counter handed to every scan listener together with the total number of paths
                val count = Ref.IntRef()
                val total = filePaths.size
                for (filePath in filePaths) {
                    // One scan request is made per path, each with its own listener.
                    MediaScannerConnection.scanFile(
                        context, arrayOf(filePath), null,
                        ScanCompletionListener(count, total, onComplete)
                    )
                }
            }
        }
        if (result.exceptionOrNull() != null) {
            // On failure the progress dialog is closed on the UI thread.
            fragment.activity?.runOnUiThread { fragment.copyFileDialog?.dismiss() }
        }
    }
}
