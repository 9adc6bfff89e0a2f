/*
 * Uploads each file item in order into the drive folder now open, updating the copy dialog's
 * progress before each one, and returns the same list. Progress updates run on the main thread;
 * the uploads run on the caller's dispatcher.
 */
package app.drive

import app.cloud.CloudNode
import app.ui.base.FileItem
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadOneDriveFilesCoroutine(private val fragment: GoogleDriveFragment, private val files: ArrayList<FileItem>) {
    suspend operator fun invoke(): ArrayList<FileItem> {
        for ((i, file) in files.withIndex()) {
            withContext(Dispatchers.Main) {
                // Progress is (index, total), so the first of three files shows (0, 3); a null
                // title throws here.
                fragment.copyDialog?.updateProgress(Pair(i, files.size), file.title!!)
            }
            // Each file must have an id and a title; the target is the current folder
            when (file) {
                is CloudNode -> {
                    // Both branches upload the same way; a null id throws before the upload
                    // starts.
                    file.fileId!!.let {
                        file.title!!.let { it1 ->
                            var dirId: String = fragment.folderStack.last().id
                            fragment.uploadOneDriveItem(file, dirId)
                        }
                    }
                }
                else -> {
                    file.fileId!!.let {
                        file.title!!.let { it1 ->
                            var dirId: String = fragment.folderStack.last().id
                            fragment.uploadOneDriveItem(file, dirId)
                        }
                    }
                }
            }
        }
    return files
    }
}
