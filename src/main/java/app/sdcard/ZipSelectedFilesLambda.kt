/*
 * Acts on a yes or no answer. On true, it compresses the paths of the given files into a newly
 * named zip at the root of external storage, with ZipResultCallback reporting the result. It then
 * destroys and clears pendingOperation.
 */
package app.sdcard

import android.os.Environment
import com.afollestad.materialcab.attached.destroy
import app.callbacks2.AppUtils
import app.model.FileItem2
import com.melvalio.example.presentation.sdcard.SdCardFragment
import java.io.File

/**
 * Once accepted, zips the given files into a new archive in external storage.
 */
internal class ZipSelectedFilesLambda(
    private val fragment: SdCardFragment,
    private val files: List<FileItem2>,
) : (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) {
        // On false, nothing runs and pendingOperation stays as it is.
        if (!accepted) return
        val dest = File(Environment.getExternalStorageDirectory(),
            AppUtils.generateArchiveName() + ".zip")
        val paths = ArrayList(files.map { it.path })
        AppUtils.compressFiles(paths, dest.absolutePath,
            fragment.requireActivity(), ZipResultCallback(fragment, dest))
        fragment.pendingOperation?.let { it.destroy() }
        fragment.pendingOperation = null
    }
}
