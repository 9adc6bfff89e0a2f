package app.trash

import android.content.Context
import app.activity.endsWithPrimaryType
import app.activity.isInGroupOne
import app.activity.isInGroupTwo
import app.callbacks2.AppUtils
import app.data.repository.TrashRepositoryImpl
import app.database.AppDatabase
import app.model.FileItem2
import app.utils.FileNameUtils
import com.melvalio.example.presentation.dialog.CopyFileDialog
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import trash.TrashItemSaver
import java.io.File

/**
 * A list's selection sent to the trash (File Manager/.Trash) in list order, as
 * SelectedItemsCoroutine does it: a folder through AppUtils.moveFolderToTrash, a file through
 * AppUtils.addToTrash with its category (IMAGE, VIDEO, AUDIO, DOCUMENT, else OTHERS); each one
 * is recorded in the trash store with the path it came from. The dialog counts the items and the
 * bytes. Run it off the main thread; it stops between items when its job is cancelled.
 */
class SelectionTrashTask(
    private val context: Context,
    private val items: List<FileItem2>,
    private val dialog: CopyFileDialog?
) {

    /** The names of the items that are still where they were afterwards. */
    suspend fun run(): List<String> {
        val saver = TrashItemSaver(TrashRepositoryImpl(AppDatabase.getInstance(context).trashDao()))
        val progress: (Double, Double) -> Unit = { read, max -> dialog?.updateProgress(read to max) }
        items.forEachIndexed { index, item ->
            currentCoroutineContext().ensureActive()
            dialog?.updateProgress(index to items.size, item.name)
            val path = item.path
            when {
                item.isFolder -> AppUtils.moveFolderToTrash(path, progress) { saver.insertTrashItem(it) }
                FileNameUtils.isImage(path) -> AppUtils.addToTrash(path, "IMAGE", progress) { saver.insertTrashItem(it) }
                FileNameUtils.isVideo(path) -> AppUtils.addToTrash(path, "VIDEO", progress) { saver.insertTrashItem(it) }
                FileNameUtils.isAudio(path) -> AppUtils.addToTrash(path, "AUDIO", progress) { saver.insertTrashItem(it) }
                path.isInGroupTwo() || path.endsWithPrimaryType() || path.isInGroupOne() ->
                    AppUtils.addToTrash(path, "DOCUMENT", progress) { saver.insertTrashItem(it) }
                else -> AppUtils.addToTrash(path, "OTHERS", progress) { saver.insertTrashItem(it) }
            }
            dialog?.updateProgress(index + 1 to items.size)
        }
        return items.filter { File(it.path).exists() }.map { it.name }
    }
}
