/*
 * Toggles Recent's selection menu and, each time it opens, rebinds its detail, rename, zip and
 * safe-folder rows to the selection read at that moment. Each row keeps that snapshot, so files
 * picked later are unseen until the menu is reopened. The details and rename rows end the
 * selection once their dialog is shown; zip does not end it here.
 */
package app.listeners

import android.view.View
import androidx.core.view.isVisible
import app.activity.makeGone
import app.activity.makeVisible
import app.recent.RecentSafeClickListener
import app.utils.FileNameUtils
import com.afollestad.materialcab.attached.destroy
import com.melvalio.example.databinding.FragmentRecentBinding
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.dialog.FolderDetailDialog
import com.melvalio.example.presentation.dialog.RenameFileDialog
import com.melvalio.example.presentation.recent.RecentFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import recent.callbacks.RecentRenameClick
import recent.callbacks.ZipPermissionResultAction
import java.io.File

/**
 * Recent's selection bar "more": toggles the selection menu; each time it opens, its rows act on
 * the selection of that moment: details, rename (one file, RecentRenameClick keeps the entry under
 * its new path), zip (ZipPermissionResultAction after a confirmation) and safe folder
 * (RecentSafeClickListener). Open-with stays hidden.
 */
class RecentMoreClickListener(private val binding: FragmentRecentBinding, private val fragment: RecentFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val menu = binding.selectionMenuLayout
        // A second tap on more closes the open menu without touching the selection.
        if (menu.root.isVisible) {
            menu.root.makeGone()
            return
        }
        menu.root.makeVisible()
        val selection = fragment.adapter?.getSelectedFiles()
        menu.txtSelectionOpenWith.makeGone()
        // Rename is offered only for exactly one selected file; a null or larger selection hides
        // it.
        if (selection != null && selection.size == 1) menu.txtSelectionRename.makeVisible() else menu.txtSelectionRename.makeGone()
        menu.txtSelectionDetail.setOnClickListener {
            if (!selection.isNullOrEmpty()) {
                FolderDetailDialog.ofPaths(selection.map { it.path }).show(fragment.childFragmentManager, "")
                endSelection()
            }
        }
        menu.txtSelectionRename.setOnClickListener {
            if (!selection.isNullOrEmpty()) {
                val file = File(selection.first().path)
                RenameFileDialog.callback = RecentRenameClick(fragment, selection, file)
                // Folders keep their whole name; a file is shown only the part before its
                // extension.
                RenameFileDialog.fileName = if (file.isDirectory) file.name else FileNameUtils.withoutExtension(file.name)
                // A name clashes when a sibling with that name plus the old extension exists, e.g.
                // renaming a.txt to b is refused while b.txt is there; files without an extension
                // are checked by the bare name.
                RenameFileDialog.isTaken = { name -> File(file.parentFile, if (file.extension.isEmpty()) name else "$name.${file.extension}").exists() }
                RenameFileDialog().show(fragment.childFragmentManager, "")
                endSelection()
            }
        }
        menu.txtSelectionZip.setOnClickListener {
            if (!selection.isNullOrEmpty()) {
                // ConfirmationDialog reads its title, message and callback from static fields, so
                // these are set before the dialog is shown.
                ConfirmationDialog.title = fragment.getString(R.string.confirmation)
                ConfirmationDialog.message = fragment.getString(R.string.are_you_sure_to_compress_these_files)
                ConfirmationDialog.callback = ZipPermissionResultAction(fragment, selection)
                ConfirmationDialog().show(fragment.childFragmentManager, "")
            }
        }
        // The snapshot is passed as it is, null included.
        menu.txtSelectionSafe.setOnClickListener(RecentSafeClickListener(fragment, selection))
    }

    /**
     * Closes the menu and the selection's action bar.
     */
    private fun endSelection() {
        binding.selectionMenuLayout.root.makeGone()
        fragment.actionMode?.destroy()
        fragment.actionMode = null
    }
}
