/*
 * A Runnable that pushes a byte count into the copy dialog's progress, paired with the item's
 * dateModified, which must be non-null.
 */
package app.drive

import app.ui.base.FileItem
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment

class CopyProgressRunnable(private val bytesCopied: Long, private val progressItem: FileItem, private val fragment: GoogleDriveFragment) : Runnable {
    override fun run() {
        fragment.copyDialog?.updateProgress(Pair(bytesCopied.toDouble(),
            progressItem.dateModified!!
        ))
    }
}
