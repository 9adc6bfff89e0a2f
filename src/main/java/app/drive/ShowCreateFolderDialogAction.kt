/*
 * Shows the create-folder dialog and, through its shared callback, creates the named folder inside
 * the drive folder now open. Creation runs on the IO dispatcher and the listing reload on the main
 * thread.
 */
package app.drive

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.melvalio.example.presentation.dialog.CreateFolderDialog
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ShowCreateFolderDialogAction(private val fragment: GoogleDriveFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // The callback is set before the dialog is shown, and an empty name does nothing.
        CreateFolderDialog.callback = { folder ->
            if (folder.isNotEmpty()) {
                var folder1 = folder
                // Append a suffix when the name is already taken
                (if (fragment.fileAdapter?.containsName(folder) == true) "$folder-Copy".also {
                    folder1 = it
                } else folder1)

                fragment.lifecycleScope.launch(Dispatchers.IO) {

                    // A current folder id of "root" is sent as a null parent; any other id is the
                    // parent.
                    when (fragment.folderStack.last().id == "root") {
                        false -> {
                            fragment.driveHelper?.createFolder(folder1, fragment.folderStack.last().id)
                        }

                        true -> {
                            fragment.driveHelper?.createFolder(folder1, null)
                        }
                    }

                    // Reloads the folder on top of the stack so the new folder appears.
                    withContext(Dispatchers.Main) {
                        fragment.loadFolder(fragment.folderStack.last().id)
                    }

                }
            }
        }

        CreateFolderDialog().show(fragment.childFragmentManager, "")
    }
}
