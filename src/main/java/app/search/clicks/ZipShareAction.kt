/*
 * Runs with the result of a permission request. When permission is granted, it zips the paths of
 * the given items into a newly named archive at the root of external storage. ScanResultCallback
 * reports completion. The fragment's pending operation is then destroyed and cleared. When
 * permission is denied, nothing happens.
 */
package app.search.clicks

import android.os.Environment
import com.afollestad.materialcab.attached.destroy
import app.callbacks2.AppUtils.compressFiles
import app.callbacks2.AppUtils.generateArchiveName
import app.ui.base.FileItem
import com.melvalio.example.presentation.search.SearchFragment
import java.io.File

class ZipShareAction(
    private val fragment: SearchFragment,
    private val items: ArrayList<FileItem>
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            val desFile =
                File(Environment.getExternalStorageDirectory(), generateArchiveName() + ".zip")
            // The !! throws if any item has a null path, which happens before compression starts.
            val paths = items.map { it.path!! }
            compressFiles(
                paths,
                desFile.absolutePath,
                fragment.requireActivity(),
                ScanResultCallback(fragment)
            )
            // This runs right after compressFiles returns, so the pending operation is closed
            // without waiting for the completion callback.
            fragment.pendingOperation?.destroy()
            fragment.pendingOperation = null
        }
    }
}
