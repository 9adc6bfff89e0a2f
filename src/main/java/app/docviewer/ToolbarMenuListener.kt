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
                // Shares only when a current file with a non-null path exists.
                if (a.viewModel.currentFile != null) {
                    val item2 = a.viewModel.currentFile
                    if (item2?.path != null) {
                        a.activity?.let { activity ->
                            runFileTask(activity, arrayListOf(a.viewModel.currentFile?.path!!))
                        }
                    }

                }
                // The click is consumed even when nothing is shared.
                return true

            }

            R.id.btnPDFMore -> {
                a.withActivity {
                    // Throws if currentFile is null when the menu item is tapped.
                    FolderDetailDialog.ofFiles(
                        arrayListOf(a.viewModel.currentFile!!)
                    ).show(a.childFragmentManager, "")
                }
                return true

            }

            else -> return false
        }
    }
}
