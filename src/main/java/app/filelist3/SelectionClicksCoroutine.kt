/*
 * Collects the paths of the selected entries, then on the main thread passes them to the
 * fragment's activity through runFileTask and closes the action mode.
 */
package app.filelist3

import app.activity.runFileTask
import com.afollestad.materialcab.attached.destroy
import app.cloud.FileEntry
import com.melvalio.example.presentation.ftpserver.FTPServerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SelectionClicksCoroutine(
    private val files: List<FileEntry>,
    private val fragment: FTPServerFragment
) {

    suspend fun invokeSuspend(result: Any?) {

        val paths: ArrayList<String> = ArrayList<String>()
        for (file in files) {
            paths.add(file.path)
        }

        // If the activity is gone, the task is skipped, but the action mode is still destroyed and
        // cleared.
        withContext(Dispatchers.Main) {
            fragment.activity?.let {
                it.runFileTask(paths)
            }
            val mode = fragment.actionMode

            mode?.destroy()
            fragment.actionMode = null
        }
    }
}
