/*
 * On a confirmed dialog, zips the given entries' paths into a newly named .zip at the external
 * storage root. It reports completion to ArchiveProgressListener and then closes the selection
 * cab.
 */
package app.filelist3

import android.os.Environment
import app.callbacks2.AppUtils
import app.cloud.FileEntry
import com.melvalio.example.presentation.ftpserver.FTPServerFragment
import com.afollestad.materialcab.attached.destroy
import java.io.File

class ZipSelectedFilesAction(
    private val fragment: FTPServerFragment,
    private val items: List<FileEntry>
) : (Boolean) -> Unit {

    override fun invoke(zipLarge: Boolean) {
        if (!zipLarge) return

        val zipFile = File(
            Environment.getExternalStorageDirectory(),
            AppUtils.generateArchiveName() + ".zip"
        )

        val pathss = ArrayList<String>().apply {
            items.forEach { add(it.path) }
        }

        AppUtils.compressFiles(
            pathss,
            zipFile.absolutePath,
            fragment.requireActivity(),
            ArchiveProgressListener(fragment)
        )

        // destroy runs the ClearSelectionAction registered in ActionModeSetup, which resets the
        // selection.
        fragment.actionMode?.destroy()
        fragment.actionMode = null
    }
}
