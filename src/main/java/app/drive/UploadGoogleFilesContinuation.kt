/*
 * Uploads each pending copy item into the Drive folder on top of folderStack, updating the copy
 * dialog's progress on the main thread first, and returns null when nothing is queued.
 */
package app.drive

import app.cloud.CloudNode
import app.ui.base.FileItem
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GoogleDriveFragment.uploadGoogleFiles(): ArrayList<FileItem>? {
    val requestList = mainViewModel.copyFiles ?: return null
    for ((index, file) in requestList.withIndex()) {
        // Progress is shown in the copy dialog on the main thread
        withContext(Dispatchers.Main) {
            // Progress is zero-based, so the first of three files shows (0, 3).
            copyFileDialog?.updateProgress(
                Pair(index, mainViewModel.copyFiles!!.size),
                file.title!!
            )
        }
        val id = folderStack.last().id
        if (file is CloudNode)
            uploadCloudNode(file, id, true)
        else
            uploadFileItem(file, id, true)
    }
    return mainViewModel.copyFiles
}
