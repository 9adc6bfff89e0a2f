/*
 * Opens a rename dialog for the first selected FTP entry. It seeds the dialog with that entry's
 * name and with a check that flags a name already used by another item in the adapter's full list,
 * then ends the selection mode.
 */
package app.filelist3

import android.view.View
import com.afollestad.materialcab.attached.destroy
import app.cloud.FileEntry
import com.melvalio.example.presentation.dialog.RenameFileDialog
import com.melvalio.example.presentation.ftpserver.FTPServerFragment

class RenameSelectedClickListener(
    private val fragment: FTPServerFragment,
    private val selectedItems: ArrayList<FileEntry>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (selectedItems.isNotEmpty()) {
            val item = selectedItems.first()

            RenameFileDialog().also { dialog ->
                RenameFileDialog.callback = RenameConfirmListener(fragment, selectedItems)
                RenameFileDialog.fileName = item.name
                // Keeping the current name counts as free. For an item named "a.txt", entering
                // "a.txt" gives false, while "b.txt" gives true only if allItems already holds a
                // "b.txt".
                RenameFileDialog.isTaken = { name -> name != item.name && fragment.adapter.allItems.any { it.name == name } }
                dialog.show(fragment.childFragmentManager, "")
            }
            fragment.actionMode?.destroy()
            fragment.actionMode = null
        }
    }
}
