/*
 * Renames the first selected file on the repository's dispatcher while a dialog built on the main
 * thread is showing. On success it posts FragmentActionRunnable to the UI thread, and on failure
 * it posts TaskRunnable; any exception inside runCatching takes the failure path.
 */
package app.dropbox.callbacks

import app.ui.base.FileItem
import app.ui.clicklisteners.TaskRunnable
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import jalmetor.RenameFileFn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tasks.FragmentActionRunnable
import utils.fileExtension

suspend fun renameItems(files: ArrayList<FileItem>, name: String, fragment: DropBoxFragment) {
    runCatching {
        withContext(Dispatchers.Main) {
            fragment.buildDialog().show()
        }
        // Replaces every case-insensitive occurrence of the title anywhere in the path, not just
        // in the last segment.
        val path = files.first().path?.replace(files.first().title!!, name, ignoreCase = true)
        val extension = files.first().title?.fileExtension().orEmpty()
        // Example: path /a/Doc.txt, title Doc.txt and name Report give /a/Report, and if
        // fileExtension() yields txt, newPath becomes /a/Report.txt.
        val newPath = if (extension.isEmpty()) "$path" else "$path.$extension"
        val oldPath = files.first().path!!
        withContext(
            fragment.fileRepository.dispatcher,
            RenameFileFn(fragment.fileRepository, oldPath, newPath)
        )

    }.onSuccess {
        fragment.activity?.runOnUiThread(
            FragmentActionRunnable(fragment, 3)
        )
    }

        .onFailure {
        fragment.activity?.runOnUiThread(
            TaskRunnable(
                fragment,
                2
            )
        )
    }
}
