/*
 * Sends one progress step to the copy dialog: the zero-based index paired with the selection size,
 * and the item's title.
 */
package app.onedrive.actions

import com.melvalio.example.presentation.onedrive.OneDriveFragment
import app.ui.base.FileItem

class BindViewsSelectionProgress(
    private val fragment: OneDriveFragment,
    private val index: Int,
    private val item: FileItem
) {
    fun invoke(){
        // With no copy dialog, the arguments are never evaluated.
        fragment.copyDialog?.updateProgress(
            index to fragment.viewModel().selectedItems?.size!!,
            item.title!!
        )
    }
}
