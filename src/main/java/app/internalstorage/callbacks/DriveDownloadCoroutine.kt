package app.internalstorage.callbacks

import app.cloud.CloudNode
import app.ui.base.FileItem
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine lambda — downloads the items one after another into [targetDir].
 * Updates dialog progress on the main thread before each download.
 */
suspend fun downloadDriveItems(
    items: ArrayList<FileItem>,
    fragment: InternalStorageFragment,
    targetDir: File
): ArrayList<FileItem> {
    // Items download one at a time; each progress update on Main finishes before that item's
    // download starts.
    items.forEachIndexed { index, item ->
        withContext(Dispatchers.Main) {
            updateDriveProgress(fragment, index, items, item)
        }
        // Non-cloud items must have a non-null title, used as the target file name.
        if (item is CloudNode) fragment.downloadCloudFile(targetDir, item)
        else fragment.downloadLocalFile(File(targetDir, item.title!!), item)
    }
    return items
}
