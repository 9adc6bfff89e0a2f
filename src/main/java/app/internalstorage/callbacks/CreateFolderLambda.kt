/*
 * Creates a subfolder of the fragment's current directory from a user-entered name, then reopens
 * the current folder so the listing shows it. When a file or folder with that name already exists,
 * it only shows a toast.
 */
package app.internalstorage.callbacks

import app.utils.toast
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.io.File

class CreateFolderLambda(
    val fragment: InternalStorageFragment
) : (String) -> Unit {
    override fun invoke(folderName: String) {
        // An empty name does nothing: no folder is made and no toast is shown.
        if (folderName.isNotEmpty()) {
            val newFolder = File(
                "${fragment.currentDir.absolutePath}${File.separator}$folderName"
            )

            if (!newFolder.exists()) {
                newFolder.mkdir()
                // Throws if currentFolder is null.
                fragment.openFolder(fragment.currentFolder!!)


                // While a selection is still active, the pending operation's title is reset to a
                // zero count after the listing is reopened.
                if (fragment.pendingOperation != null && fragment.isSelectionActive)
                    fragment.pendingOperation?.apply {
                        title(
                            literal = "0 " + fragment.getString(R.string.selected)
                        )
                    }

            } else {
                fragment.context?.also {
                    it.toast(fragment.getString(R.string.folder_already_exist))
                }
            }
        }
    }
}
