/*
 * Reports upload progress for one Dropbox entry: its index paired with the upload-list size, and
 * its name; the first of four sends 0 to 4.
 */
package app.onedrive.actions

import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.dropbox.core.v2.files.Metadata

class CopyProgressUpdate(
    private val fragment: OneDriveFragment,
    private val index: Int,
    private val item: Metadata
) {
    fun invoke(){
        fragment.copyDialog?.updateProgress(
            index to fragment.viewModel().uploadItems?.size!!,
            item.name)
    }
}
