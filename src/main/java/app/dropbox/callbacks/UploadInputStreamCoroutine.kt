/*
 * Uploads each item in the view model, in list order, into the folder the DropBox fragment is
 * showing. Before each item it updates the progress dialog on the main thread, then calls
 * uploadCloudItem. Cloud nodes pass no modified time, and other items pass dateModified as a Long.
 * Returns null when the view model has no items.
 */
package app.dropbox.callbacks

import app.cloud.CloudNode
import app.ui.base.FileItem
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadInputStreamCoroutine(
    private val fragment: DropBoxFragment,
) {
    suspend operator fun invoke(): Unit? =
        fragment.mainViewModel.items?.forEachIndexed { index, file ->
            withContext(Dispatchers.Main) {
                fragment.UploadProgressNotifier(index, file)
            }

            // The entry goes into the folder shown (a folder is made and filled).
            if (file is CloudNode) {
                val parent = fragment.currentFolder!!
                val filePath = file.path!!
                val fileName = file.title!!
                // A null pathLower becomes an empty path here, whereas the other branch throws
                // when the folder or its path is null.
                fragment.uploadCloudItem(file, parent.pathLower ?: "", null)
            } else {
                val filePath = file.path!!
                val uploadPath = fragment.currentFolder?.pathLower!!
                val fileName = file.title!!
                val timeModified = file.dateModified!!.toLong()
                fragment.uploadCloudItem(file, uploadPath, timeModified)
            }
        }

    private fun DropBoxFragment.UploadProgressNotifier(
        index: Int,
        file: FileItem,
    ) {
        // Progress counts from zero, so the first of three items shows 0 to 3; it throws if items
        // or title is null.
        copyDialog?.updateProgress(index to mainViewModel.items?.size!!, file.title!!)
    }
}
