/*
 * When confirmed, this leaves selection mode and compresses every item's path into a new .zip in
 * the external storage root. It then destroys and clears MediaFragment's pending operation. A
 * false answer does nothing.
 */
package app.media.actions

import android.os.Environment
import com.afollestad.materialcab.attached.destroy
import app.callbacks2.AppUtils
import app.cloud.MediaItem
import com.melvalio.example.presentation.media.MediaFragment
import java.io.File

class ZipConfirmLambda(
    private val fragment: MediaFragment,
    private val items: ArrayList<MediaItem>
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            fragment.mediaViewModel().selectionMode.value = false
            // The name comes from AppUtils.generateArchiveName with .zip appended.
            val outputPath = File(Environment.getExternalStorageDirectory(), AppUtils.generateArchiveName() + ".zip")
            val filePaths = ArrayList<String>(items.size)
            for (item in items) {
                val path = item.path
                if (path != null) {
                    filePaths.add(path)
                } else {
                    // A null path throws before compressFiles is called, with selection mode
                    // already switched off.
                    throw NullPointerException()
                }
            }
            // ZipProgressListener receives this same File so it can record the archive on
            // completion.
            AppUtils.compressFiles(
                filePaths,
                outputPath.absolutePath,
                fragment.requireActivity(),
                ZipProgressListener(fragment, outputPath)
            )
            // The pending operation is destroyed once compressFiles returns.
            MediaFragment.pendingOperation?.let {
                it.destroy()
            }
            MediaFragment.pendingOperation = null
        }
    }
}
