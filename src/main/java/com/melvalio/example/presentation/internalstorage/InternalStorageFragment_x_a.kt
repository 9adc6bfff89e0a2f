/*
 * Updates the copy dialog twice for one folder: first the index over the selected-folder count
 * with its name, then the index over the selected-file count.
 */
package com.melvalio.example.presentation.internalstorage

import app.model.FileItem2

class InternalStorageFragment_x_a(
  private val this_a: InternalStorageFragment,
  private val index: Int,
  private val it: FileItem2
) {
    public fun run(): Unit? {
        this_a.copyFileDialog?.updateProgress(index to this_a.mainViewModel.selectedFolders.size, it.name)
        // Returns the second call's result, or null when no dialog exists.
        return this_a.copyFileDialog?.updateProgress(index to this_a.mainViewModel.selectedFiles.size)
    }
}
