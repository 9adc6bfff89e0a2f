package app.sdcard

import app.cloud.CloudNode
import app.ui.base.FileItem
import com.melvalio.example.presentation.sdcard.SdCardFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Downloads each item in the list into [rootFolder], treating [CloudNode]
 * entries separately, and reports the item progress on the main thread.
 */
internal class DownloadGoogleDriveAction(
    private val sourceList: ArrayList<FileItem>,
    private val ownerFragment: SdCardFragment,
    private val rootFolder: File
) {
    suspend fun execute(): ArrayList<FileItem> {
        var index = 0
        for (item in sourceList) {
            // Progress is posted on Main before each item. The download itself runs in the
            // caller's context.
            withContext(Dispatchers.Main) {
                // The index is zero-based, so the first item reports (0, size). A null title
                // throws here, before that item is downloaded.
                ownerFragment.dialog?.updateProgress(Pair(index, sourceList.size), item.title!!)
            }
            if (item is CloudNode) {
                ownerFragment.downloadCloudFile(rootFolder, item)
            } else {
                // A non-cloud item is written to a file named by its title, directly under
                // rootFolder.
                val file = File(rootFolder, item.title!!)
                ownerFragment.downloadLocalFile(file, item)
            }
            index++
        }
        // Returns the same list instance that was passed in.
        return sourceList
    }
}
