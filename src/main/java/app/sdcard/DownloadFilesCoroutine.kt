package app.sdcard

import app.cloud.CloudNode
import app.ui.base.FileItem
import com.melvalio.example.presentation.sdcard.SdCardFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Walks the given items, reporting each one's position to the copy dialog
 * on the main thread, and returns the list.
 */
internal class DownloadFilesCoroutine(
    private val items: ArrayList<FileItem>,
    private val fragment: SdCardFragment,
    private val destFolder: File,
) {
    suspend fun invoke(): ArrayList<FileItem> {
        items.forEachIndexed { index, item ->
            withContext(Dispatchers.Main) {
                // The pair is (zero-based index, total), so the first of three items is (0, 3). A
                // null title throws.
                fragment.dialog?.updateProgress(Pair(index, items.size), item.title!!)
            }
            // Cloud nodes skip the local File step.
            if (item is CloudNode) { return@forEachIndexed }
            File(destFolder, item.title!!)
        }
        return items
    }
}
