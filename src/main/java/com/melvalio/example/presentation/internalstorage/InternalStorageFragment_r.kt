/*
 * Handles a new-folder name: an empty name is ignored, an unused name creates the directory under
 * currentDir and reopens currentFolder, and an existing name shows a toast.
 */
package com.melvalio.example.presentation.internalstorage

import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.io.File
import app.utils.ToastUtils

class InternalStorageFragment_r(private val f: InternalStorageFragment) : (String) -> Unit {
    public override operator fun invoke(name: String) {
        if (name.isNotEmpty()) {
            // Joins currentDir's absolute path and the name with the separator, e.g. /sdcard/Docs
            // and New give /sdcard/Docs/New.
            val mDir = File(f.currentDir.absolutePath + File.separator + name)
            if (!mDir.exists()) {
                mDir.mkdir()
                // currentFolder must be set; the !! throws after the folder already exists on disk.
                f.openFolder(f.currentFolder!!)
            } else {
                f.context?.let {
                    ToastUtils.show(it, 0, f.getString(R.string.folder_already_exist))
                }
            }
        }
    }
}
