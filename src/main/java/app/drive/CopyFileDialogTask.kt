/*
 * Runnable that pushes one progress update into the fragment's copy dialog.
 */
package app.drive

import app.ui.base.FileItem
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment

class CopyFileDialogTask(val size: Long, val fileInfo: FileItem, val fragment: GoogleDriveFragment) : Runnable {
    override fun run() {
        // Does nothing when no dialog exists, and throws if dateModified is null.
        fragment.copyFileDialog?.updateProgress(size.toDouble() to fileInfo.dateModified!!)
    }
}
