/*
 * Hides the selection menu, then shows the folder detail dialog for the selected files' paths.
 */
package app.download.callbacks

import android.view.View
import app.activity.makeGone
import app.model.FileItem2
import com.melvalio.example.presentation.dialog.FolderDetailDialog
import com.melvalio.example.presentation.downloads.DownloadFragment

/** The more menu's details: the selection's size, count, dates and place. */
class DetailClickListener(private val fragment: DownloadFragment, private val files: ArrayList<FileItem2>) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.binding?.selectionMenu?.root?.makeGone()
        // An empty selection still closes the menu; only the dialog is skipped.
        if (files.isEmpty()) return
        FolderDetailDialog.ofPaths(files.map { it.path }).show(fragment.childFragmentManager, "")
    }
}
