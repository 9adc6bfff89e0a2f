/*
 * Tears down transfer state when handed a file's metadata, which goes unused: it dismisses the
 * progress dialog, cancels and nulls the job, then destroys and nulls the pending operation.
 */
package app.dropbox.callbacks

import com.afollestad.materialcab.attached.destroy
import com.dropbox.core.v2.files.FileMetadata
import com.melvalio.example.presentation.dropbox.DropBoxFragment

class ClearTransferStateAction(
    private val fragment: DropBoxFragment,
) : (FileMetadata) -> Unit {
    override fun invoke(metadata: FileMetadata) {
        fragment.copyDialog?.dismiss()
        fragment.job?.cancel()
        fragment.job = null
        fragment.pendingOperation?.destroy()
        fragment.pendingOperation = null
    }
}
