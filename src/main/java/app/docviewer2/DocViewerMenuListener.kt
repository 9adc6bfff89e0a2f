/*
 * Handles toolbar menu taps for the document viewer. The share item passes the current document's
 * path to a file task, and the more item opens a detail dialog for that document.
 */
package app.docviewer2

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.activity.runFileTask
import com.melvalio.example.presentation.dialog.FolderDetailDialog
import com.melvalio.example.presentation.ui.activities.docviewer.DocViewerActivity
import com.filemanager.managefile.fileexplorer.fileextractor.R

internal class DocViewerMenuListener(
        private val activity: DocViewerActivity
    ) : Toolbar.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            // Any other item id returns false, marking the click as not consumed.
            when (item.itemId) {
                R.id.btnPDFShare -> {
                    // With no document loaded, both items do nothing but still report the tap as
                    // handled.
                    val path = activity.docItem?.path
                    if (path != null) {
                        activity.runFileTask(arrayListOf(path))
                    }
                }

                R.id.btnPDFMore -> {
                    activity.docItem?.let { dItem ->
                        FolderDetailDialog.ofFiles(
                            arrayListOf(dItem)
                        ).show(activity.supportFragmentManager, "")
                    }
                }

                else -> return false
            }

            return true
        }
    }
