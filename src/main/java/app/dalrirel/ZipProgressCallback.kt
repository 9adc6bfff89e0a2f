/*
 * Compression listener that ignores start and progress. On completion it stores the new archive as
 * a recent ZIP record, then shows its details and refreshes the fragment.
 */
package app.dalrirel

import app.compress.task.CompressListener
import app.database.ZipFileRecord
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import java.io.File

class ZipProgressCallback(private val f: DalriRelFragment, private val desFile: File) :
    CompressListener {
    override fun onStart() {
    }

    override fun onProgress(vararg values: String?) {
    }

    override fun onComplete(path: String) {
        // The record uses id 0L and the archive's size and modified time read at completion. The
        // dateAdded value is the current time.
        f.mainViewModel.insertRecent(
            ZipFileRecord(
                0L,
                name = desFile.name,
                path = desFile.absolutePath,
                size = desFile.length(),
                dateModified = desFile.lastModified(),
                type = "ZIP",
                dateAdded = System.currentTimeMillis(),
            ),
        )
        // The dialog uses the path given by the listener, not desFile. Without an activity the
        // record is still inserted, but the dialog and refresh are skipped.
        f.activity?.let { a -> a.runOnUiThread { ShowCompressedDetailLambda(f, path)(a); f.refresh() } }
    }
}
