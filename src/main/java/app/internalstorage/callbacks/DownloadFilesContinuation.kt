/*
 * Copies the selected items one by one into destinationFolder through transferItem, updating the
 * copy dialog on the main thread before each one, then returns the same list.
 */
package app.internalstorage.callbacks

import app.ui.base.FileItem
import app.cloud.CloudNode
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun downloadFiles(
    selectedItems: ArrayList<FileItem>,
    fragment: InternalStorageFragment,
    destinationFolder: File
): ArrayList<FileItem> {
    // Progress is (zero-based index, total), so three items show 0/3, 1/3 and 2/3; a null title
    // throws before that item is transferred.
    selectedItems.forEachIndexed { index, fileItem ->
        withContext(Dispatchers.Main) {
            fragment.copyDialog?.updateProgress(
                Pair(
                    index,
                    selectedItems.size
                ), fileItem.title!!
            )
        }

        // Check if CloudNode type
        if (fileItem is CloudNode) {
            fragment.transferItem(fileItem, destinationFolder)
        } else {
            File(destinationFolder, fileItem.title!!).apply {
                fragment.transferItem(fileItem, destinationFolder)
            }
        }
    }
    return selectedItems
}
