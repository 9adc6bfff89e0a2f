/*
 * Goes through Dropbox metadata entries, showing progress for each one and copying folders and
 * files into the current breadcrumb folder, then returns the same list.
 */
package app.drive

import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.Metadata
import com.dropbox.core.v2.files.FolderMetadata
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GoogleDriveFragment.uploadDropBoxFiles(nonFolderPaths: ArrayList<Metadata>): ArrayList<Metadata> {

    for ((index, entry) in nonFolderPaths.withIndex()) {
        withContext(Dispatchers.Main) {
            // Progress is the count done out of the total, taken before the entry runs, so the
            // third of five shows 2 of 5; name must be non-null.
            copyDialog?.updateProgress(Pair(index, nonFolderPaths.size), entry.name!!)
        }

        // Entries that are neither FolderMetadata nor FileMetadata are skipped after their
        // progress update.
        when (entry) {
            is FolderMetadata -> {
                // breadcrumbs.last() is the target folder and throws if breadcrumbs is empty.
                uploadFolder(
                    folderId = entry.id!!,
                    folderName = entry.name!!,
                    parentFolderId = breadcrumbs.last().id
                )
            }
            is FileMetadata -> {
                uploadFile(
                    fileId = entry.id!!,
                    fileName = entry.name!!,
                    parentFolderId = breadcrumbs.last().id
                )
            }
        }
    }
    return nonFolderPaths
}
