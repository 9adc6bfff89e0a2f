/*
 * Tears down an in-progress transfer: closes the copy dialog, cancels and forgets the job, then
 * destroys and forgets the pending operation.
 */
package app.onedrive.actions

import com.afollestad.materialcab.attached.destroy
import app.ui.base.FileItem
import com.melvalio.example.presentation.onedrive.OneDriveFragment

class DismissDialogsAction(private val fragment: OneDriveFragment) : (FileItem) -> Unit {
    override fun invoke(file: FileItem) {
        fragment.copyDialog?.dismiss()
        fragment.job?.cancel()
        fragment.job = null
        // Destroy runs while the reference still exists; nulling it afterwards makes repeated
        // calls skip it.
        fragment.pendingOperation?.destroy()
        fragment.pendingOperation = null
    }
}
