/*
 * Uploads a list of local paths, one at a time, into the fragment's current Dropbox folder,
 * sending files through uploadFile and directories through uploadFolder. Before each upload it
 * switches to the main dispatcher to report the item's index and name to the copy dialog. The
 * upload itself then runs on the caller's context. It returns the same list it was given.
 */
package app.dropbox.callbacks

import com.melvalio.example.presentation.dropbox.DropBoxFragment
import app.model.FileItem2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadFoldersCoroutine(
    private val fileList: List<FileItem2>,
    private val fragment: DropBoxFragment
) {

    suspend fun run(): List<FileItem2>? {
        fileList.forEachIndexed { index, fileItem2 ->
            val file = File(fileItem2.path)

            // A path that is neither a file nor a directory, such as one that no longer exists, is
            // skipped without any report.
            if (file.isFile) {
                withContext(Dispatchers.Main) {
                    FolderProgressReporter(fragment, index, fileList, fileItem2).report()
                }

                fragment.uploadFile(
                    folder = fragment.currentFolder!!,
                    file = file
                )

            }
            if (file.isDirectory) {
                withContext(Dispatchers.Main) {
                    FolderCompletionReporter(fragment, index, fileList, fileItem2).report()
                }
                fragment.uploadFolder(
                    folder = fragment.currentFolder!!,
                    file = file
                )
            }
        }
        return fileList
    }

    /**
     * Both reporters send the same zero-based index with the list size, so the first of three
     * items reports (0, 3).
     */
    private class FolderProgressReporter(
        private val fragment: DropBoxFragment,
        private val index: Int,
        private val list: List<FileItem2>,
        private val item: FileItem2
    ) {
        fun report() {
            fragment.copyDialog?.let {
                it.updateProgress(Pair(index, list.size), item.name)
            }
        }
    }

    private class FolderCompletionReporter(
        private val fragment: DropBoxFragment,
        private val index: Int,
        private val list: List<FileItem2>,
        private val item: FileItem2
    ) {
        fun report() {
            fragment.copyDialog?.let {
                it.updateProgress(Pair(index, list.size), item.name)
            }
        }
    }
}
