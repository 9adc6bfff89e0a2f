/*
 * Uploads the queued entries one after another into the Dropbox folder the fragment currently
 * holds in entry. Progress is reported before each entry, and the same list is returned once all
 * are done.
 */
package app.dropbox.callbacks

import app.cloud.FileEntry
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DropBoxUploadCoroutine(
    private val items: ArrayList<FileEntry>,
    private val dropBoxFragment: DropBoxFragment
) {
    suspend fun invoke(): ArrayList<FileEntry> {
        val fragment = dropBoxFragment
        // Progress uses the zero-based index, so the first of three items reports (0, 3). Only the
        // dialog update switches to Main, while the uploads run on the caller's dispatcher.
        items.forEachIndexed { index, cloudHolderItem ->
            if (cloudHolderItem.isFolder) {
                withContext(Dispatchers.Main) {
                    fragment.copyDialog?.updateProgress(
                        Pair(
                            index,
                            items.size
                        ), cloudHolderItem.name
                    )
                }
                // entry must be non-null here, and for files its pathLower must be too. Otherwise
                // the !! throws and the loop stops at that item.
                fragment.uploadFolder(
                    fragment.entry!!,
                    cloudHolderItem
                )
            } else {
                withContext(Dispatchers.Main) {
                    fragment.copyDialog?.updateProgress(
                        Pair(
                            index,
                            items.size
                        ), cloudHolderItem.name
                    )
                }
                fragment.uploadFile(
                    fragment.entry?.pathLower!!,
                    (cloudHolderItem)
                )
            }
        }
        return items
    }
}
