/*
 * Routes one click to a per-screen action chosen by kind: 0 is audios, 1 is documents, 2 is
 * internal storage, and any other value is OneDrive. The first three branches act only on a
 * non-empty selection. They either arm the shared delete dialog, or store the selection in the
 * view model as a copy and navigate to the copy screen. The OneDrive branch uploads the view
 * model's copyFiles into the current folder.
 */
package app.ui.listeners

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import com.afollestad.materialcab.attached.destroy
import app.files.FileItem
import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.dialog.DeleteFileDialog
import com.melvalio.example.presentation.documents.DocumentsFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.io.File

class MultiActionClickListener2(private val fragment: Fragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Each branch casts fragment to its screen type, so a kind that does not match the
        // fragment throws ClassCastException.
        when (kind) {
            0 -> {
                val audiosFragment = fragment as AudiosFragment
                val selected2 = audiosFragment.selectionState().selectedItems
                if (selected2.isNotEmpty()) {
                    // The callback is stored in a static field on DeleteFileDialog before the new
                    // dialog is shown, since it is not passed to the dialog any other way.
                    DeleteFileDialog.callback = AudiosCopyTrashCallback(audiosFragment, selected2)
                    DeleteFileDialog().show(audiosFragment.childFragmentManager, "Delete Dialog")
                }
            }

            1 -> {
                val documentsFragment = fragment as DocumentsFragment
                val selected2 = documentsFragment.selectionState().selectedItems
                if (selected2.isNotEmpty()) {
                    documentsFragment.selectionState().isSelectionVisible.value = false
                    documentsFragment.mainViewModel().copyItems = selected2
                    documentsFragment.mainViewModel().isCopy = true
                    // Destroys any pending contextual action bar and clears the shared reference
                    // before navigating.
                    DocumentsFragment.pendingOperation?.destroy()
                    DocumentsFragment.pendingOperation = null
                    documentsFragment.navigate(
                        ActionOnlyNavDirections(R.id.action_documentsFragment_to_copy_nav_graph)
                    )
                }
            }

            2 -> {
                val storageFragment = fragment as InternalStorageFragment
                val selected3 = storageFragment.selectionState().selected()
                if (selected3.isNotEmpty()) {
                    storageFragment.mainViewModel().copyFiles = selected3
                    storageFragment.mainViewModel().isCopy = true
                    storageFragment.pendingOperation?.destroy()
                    storageFragment.pendingOperation = null
                    storageFragment.navigate(
                        ActionOnlyNavDirections(R.id.action_internalStorageFragment_to_copyMoveFragment)
                    )
                }
            }

            else -> {
                val onedriveFragment = fragment as OneDriveFragment
                // folderStack.last() throws NoSuchElementException on an empty stack; the top
                // folder's path is the upload target.
                val diskId = onedriveFragment.folderStack.last().path
                val respData: Iterable<FileItem> = onedriveFragment.mainViewModel().copyFiles
                val selectedFiles: MutableList<File> = ArrayList()
                // Wraps each stored path in a File; with no selection check, an empty copyFiles
                // still reaches uploadFiles as an empty list.
                val it: Iterator<FileItem> = respData.iterator()
                while (it.hasNext()) {
                    selectedFiles.add(File(it.next().path))
                }
                onedriveFragment.uploadFiles(diskId, selectedFiles)
            }
        }
    }

}
