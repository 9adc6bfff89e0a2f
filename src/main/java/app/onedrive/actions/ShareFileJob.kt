/*
 * Downloads one remote item into a local file while driving the copy dialog's progress bar, then
 * hands the same item back.
 */
package app.onedrive.actions

import app.ui.base.FileItem
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class ShareFileJob(
    private val fragment: OneDriveFragment,
    private val file: File,
    private val item: FileItem,
) {
    suspend fun run(): FileItem {
        // The title is read with !!, so an item without one throws before the download begins.
        withContext(Dispatchers.Main) {
            fragment.copyDialog?.updateProgress(Pair(1, 1), item.title!!)
        }
        // The file's bytes come down into file, the bar following them.
        fragment.repository.download(item, file) { fragment.copyDialog?.updateProgress(Pair(it, item.size ?: 0L)) }
        return item
    }
}
