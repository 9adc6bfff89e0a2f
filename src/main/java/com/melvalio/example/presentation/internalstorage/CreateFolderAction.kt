/*
 * Creates a named subfolder in the fragment's current directory and reopens the current folder to
 * refresh the listing, or shows a toast if the name already exists. An empty name does nothing.
 */
package com.melvalio.example.presentation.internalstorage

import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.io.File
import app.utils.showToast

class CreateFolderAction(private val fragment: InternalStorageFragment) : Function1<String, Unit> {
    override operator fun invoke(folderName: String) {
        if (folderName.isNotEmpty()) {
            val newFolder = File(fragment.currentDir.absolutePath + File.separator + folderName)
            if (!newFolder.exists()) {
                newFolder.mkdir()
                // currentFolder must be non-null here, or the !! throws.
                fragment.openFolder(fragment.currentFolder!!)
            } else {
                fragment.context?.let {
                    it.showToast(0, fragment.getString(R.string.folder_already_exist))
                }
            }
        }
    }
}
