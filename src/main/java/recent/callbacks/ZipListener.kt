/*
 * Records a finished archive as a recent ZIP entry, then shows its detail dialog on the UI thread;
 * start and progress events do nothing.
 */
package recent.callbacks

import com.melvalio.example.presentation.recent.RecentFragment
import app.compress.task.CompressListener
import app.database.ZipFileRecord
import java.io.File

class ZipListener(
    private val fragment: RecentFragment,
    private val file: File
) : CompressListener {
    override fun onComplete(path: String) {
        val f = fragment
        // Size and modified time are read from the file at completion, and dateAdded is the
        // current clock time.
        val marshalledRecord = ZipFileRecord(
            id = 0,
            name = file.name,
            path = file.absolutePath,
            size = file.length(),
            dateModified = file.lastModified(),
            type = "ZIP",
            dateAdded = System.currentTimeMillis()
        )
        f.mainViewModel.insertRecent(marshalledRecord)
        f.activity?.runOnUiThread {
            // The activity is read again here, so nothing is shown if the fragment lost it before
            // the runnable ran.
            f.activity?.let(ShowDetailDialogAction(f, path))
        }
    }

    override fun onProgress(vararg values: String?) {
    }

    override fun onStart() {
    }
}
