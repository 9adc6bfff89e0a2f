/*
 * Handles the document viewer toolbar menu. Share passes the selected file's path to the file
 * task, and more opens a details dialog for the selected item. Both return true to mark the click
 * as consumed. Any other item returns false so other handlers can take it.
 */
package app.docviewer

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.activity.runFileTask
import app.activity.withActivity
import com.melvalio.example.presentation.dialog.FolderDetailDialog
import com.melvalio.example.presentation.docviewer.DocViewerFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class ToolbarMenuListener(
    private val fragment: DocViewerFragment
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(it: MenuItem): Boolean {
        val a = fragment
        when (it.itemId) {
            R.id.btnPDFShare -> {
                // Shares only when a selected file with a non-null path exists.
                if (a.viewModel.selectedItem != null) {
                    val item2 = a.viewModel.selectedItem
                    // The !! below relies on this check, because selectedItem is read again there
                    // instead of being taken from item2.
                    if (item2?.path != null) {
                        a.activity?.let { activity ->
                            activity.runFileTask(arrayListOf(a.viewModel.selectedItem?.path!!))
                        }
                    }

                }
                // Returns true even when nothing was shared.
                return true

            }

            R.id.btnPDFMore -> {
                a.withActivity {
                    // Throws if selectedItem is null when the menu item is tapped.
                    FolderDetailDialog.ofFiles(
                        arrayListOf(a.viewModel.selectedItem!!)
                    ).show(a.childFragmentManager, "")
                }
                return true

            }

            else -> return false
        }
    }
}
