/*
 * The name-handling callback is stored on CreateFolderDialog before the dialog is shown, and it
 * runs once a name is entered. An empty name does nothing; otherwise the folder is created under
 * currentDir, the current item is reopened on success, and a toast is shown on failure or when the
 * folder already exists.
 */
package app.sdcard

import app.utils.ToastUtils
import android.app.Activity
import com.melvalio.example.presentation.dialog.CreateFolderDialog
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.io.File

/**
 * Shows the create-folder dialog and creates the folder with the entered name
 * under the current directory.
 */
internal class ShowCreateFolderAction(
    private val fragment: SdCardFragment
) : (Activity) -> Unit {
    override fun invoke(p1: Activity) {
        // Callback receiving the entered folder name
        CreateFolderDialog.callback = { name: String ->
            if (name.length > 0) {
                // The name is joined as given, so a name containing separators gives nested
                // folders, which mkdirs creates in one call.
                val newFolder =
                    File("${fragment.currentDir?.absolutePath}" + File.separator + name)
                // Checked before mkdirs, which returns false for an existing folder and would
                // otherwise show the generic failure message.
                if (!newFolder.exists()) {
                    if (newFolder.mkdirs()) {
                        // Reopening the current item reloads its listing so the new folder
                        // appears; skipped when currentItem is null.
                        fragment.currentItem?.let {
                            fragment.openFolder(it)
                        }
                    } else {
                        fragment.context?.let {
                            ToastUtils.show(
                                it,
                                0,
                                fragment.getString(R.string.failed_to_perform_action)
                            )
                        }
                    }
                } else {
                    fragment.context?.let {
                        ToastUtils.show(
                            it,
                            0,
                            fragment.getString(R.string.folder_already_exist)
                        )
                    }
                }
            }
        }

        // Assigning the callback replaces any earlier one, so it must be set before each show.
        CreateFolderDialog().show(fragment.childFragmentManager, "")
    }
}
