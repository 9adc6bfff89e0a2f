/*
 * Handles the end of a zip compression by saving the finished archive as a recent record, then
 * reloading the view model's list and showing the compressed-file detail dialog on the UI thread.
 * Start and progress events are ignored.
 */
package app.documents.handlers

import app.activity.withActivity
import app.compress.task.CompressListener
import app.database.ZipFileRecord
import com.melvalio.example.presentation.dialog.CompressedFileDetailDialog
import com.melvalio.example.presentation.documents.DocumentsFragment
import java.io.File

class ZipCompleteCallback(
    private val fragment: DocumentsFragment,
    private val destFile: File,
) : CompressListener {

    override fun onComplete(path: String) {
        // Size and modification time are read from destFile when completion arrives; id is always
        // 0L.
        fragment.mainViewModel().insertRecent(
            ZipFileRecord(
                id = 0L,
                name = destFile.name,
                path = destFile.absolutePath,
                size = destFile.length(),
                dateModified = destFile.lastModified(),
                type = "ZIP",
                dateAdded = System.currentTimeMillis(),
            )
        )
        // The UI work is skipped if the fragment has no activity at that moment.
        fragment.activity?.runOnUiThread {
            fragment.withActivity {
                fragment.mainViewModel().loadApks(fragment.requireActivity())
            }
            fragment.withActivity {
                // The dialog receives the path reported by the compressor, not destFile.
                CompressedFileDetailDialog.newInstance(
                    path,
                    NoOpAction
                ).show(fragment.childFragmentManager, "")
            }
        }
    }

    override fun onStart() {}

    override fun onProgress(vararg values: String?) {}
}
