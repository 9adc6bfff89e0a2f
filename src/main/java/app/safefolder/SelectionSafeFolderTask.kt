package app.safefolder

import app.activity.endsWithPrimaryType
import app.activity.isInGroupOne
import app.activity.isInGroupTwo
import app.callbacks2.AppUtils
import app.cloud.SafeFolder
import app.model.FileItem2
import app.utils.FileNameUtils
import com.melvalio.example.presentation.dialog.CopyFileDialog
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import java.io.File

/**
 * A list's selection moved into the safe folder in list order, as ItemTypeSorterCoroutine sorts
 * it: a folder through AppUtils.hideFolder ("FOLDER"), a file through AppUtils.hideFile with its
 * category (IMAGE, VIDEO, AUDIO, DOCUMENT, else OTHERS); each entry AppUtils reports is handed to
 * record (the safe folder store's AddSafeFolderUseCase). The dialog counts the items. Run it off
 * the main thread; it stops between items when its job is cancelled.
 */
class SelectionSafeFolderTask(
    private val items: List<FileItem2>,
    private val dialog: CopyFileDialog?,
    private val record: suspend (SafeFolder) -> Unit
) {

    /** The names of the items that are still where they were afterwards. */
    suspend fun run(): List<String> {
        items.forEachIndexed { index, item ->
            currentCoroutineContext().ensureActive()
            dialog?.updateProgress(index to items.size, item.name)
            val path = item.path
            var entry: SafeFolder? = null
            if (item.isFolder) {
                AppUtils.hideFolder(path, "FOLDER", { read, max -> dialog?.updateProgress(read to max) }) { entry = it }
            } else {
                val type = when {
                    FileNameUtils.isImage(path) -> "IMAGE"
                    FileNameUtils.isVideo(path) -> "VIDEO"
                    FileNameUtils.isAudio(path) -> "AUDIO"
                    path.isInGroupTwo() || path.endsWithPrimaryType() || path.isInGroupOne() -> "DOCUMENT"
                    else -> "OTHERS"
                }
                AppUtils.hideFile(path, type) { entry = it }
            }
            entry?.let { record(it) }
            dialog?.updateProgress(index + 1 to items.size)
        }
        return items.filter { File(it.path).exists() }.map { it.name }
    }
}
