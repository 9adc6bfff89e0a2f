/*
 * Runs each file's path through processPath into one shared list, then on the main thread hands
 * that list to runFileTask and destroys and clears the pending operation.
 */
package app.sdcard

import app.activity.runFileTask
import com.afollestad.materialcab.attached.destroy
import app.model.FileItem2
import com.melvalio.example.presentation.sdcard.SdCardFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun selectionRefreshCoroutine(
    fragment: SdCardFragment,
    files: List<FileItem2>
) {
    val mediaPaths = ArrayList<String>()
    for (file in files) {
        fragment.processPath(file.path, mediaPaths)
    }

    withContext(Dispatchers.Main) {
        fragment.activity?.let { act ->
            act.runFileTask(mediaPaths)
        }
        fragment.pendingOperation?.let { op -> op.destroy() }
        fragment.pendingOperation = null
    }
}
