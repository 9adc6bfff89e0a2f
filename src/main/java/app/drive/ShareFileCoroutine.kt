/*
 * Shows share progress as one completed step, labelled with the item's title, switching to the
 * main dispatcher for the dialog update. It then hands the file and item to uploadFile in the
 * caller's context. Finally it returns the same item.
 */
package app.drive

import app.ui.base.FileItem
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun shareFile(
    fragment: GoogleDriveFragment,
    file: File,
    item: FileItem
): FileItem {
    withContext(Dispatchers.Main) {
        fragment.copyFileDialog?.updateProgress(Pair(1, 1), item.title!!)
    }
    uploadFile(fragment, file, item)
    return item
}
