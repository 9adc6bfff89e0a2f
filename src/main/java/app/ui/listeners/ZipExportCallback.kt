package app.ui.listeners

import android.os.Environment
import app.cloud.AudioItem
import app.callbacks2.AppUtils
import app.menu.dismissMenu
import com.melvalio.example.presentation.audios.AudiosFragment
import java.io.File

/**
 * Callback invoked with the user's choice from the zip dialog.
 *
 * If [isZipChecked] is `true`, the selected files are compressed into a ZIP archive in
 * external storage, the popup menu is dismissed and selection mode ends.
 *
 * @property fragment The [AudiosFragment] that triggered the zip dialog.
 * @property items    The selected audio items to compress.
 */
class ZipExportCallback(
    private val fragment: AudiosFragment,
    private val items: ArrayList<AudioItem>
) : (Boolean) -> Unit {

    /**
     * An unchecked choice does nothing. No archive is made, and the popup and selection mode stay
     * as they are.
     */
    override fun invoke(isZipChecked: Boolean) {
        if (!isZipChecked) return

        // The archive goes into the external storage root under a generated name plus ".zip".
        val zipFile = File(
            Environment.getExternalStorageDirectory(),
            AppUtils.generateArchiveName() + ".zip"
        )
        AppUtils.compressFiles(items.map { it.path!! }, zipFile.absolutePath, fragment.requireActivity(),
            ZipResultCallback(fragment, zipFile))
        // The popup is dismissed and selection mode ends right after compressFiles is called. The
        // outcome goes to ZipResultCallback.
        AudiosFragment.popupMenu?.let { dismissMenu(it) }
        AudiosFragment.popupMenu = null
        fragment.viewModel.selectionMode.value = false
    }
}
