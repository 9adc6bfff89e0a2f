/*
 * Opens the rename dialog for the first selected file, passing a documents adapter as its
 * callback; nothing happens when no item is selected.
 */
package app.others

import android.view.View
import app.ui.base.FileItem
import com.melvalio.example.presentation.dialog.FilesRenameDialog
import com.melvalio.example.presentation.others.OthersFragment

class RenameClickListener(
    private val fragment: OthersFragment,
    private val selectedItems: ArrayList<FileItem>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (selectedItems.isNotEmpty()) {
            val documentFile = selectedItems.first()
            // The dialog reads these static fields, so they are set before show.
            FilesRenameDialog.callback = DocumentsAdapter(fragment)
            FilesRenameDialog.docFile = documentFile
            FilesRenameDialog().show(fragment.childFragmentManager, "")
        }
    }
}
