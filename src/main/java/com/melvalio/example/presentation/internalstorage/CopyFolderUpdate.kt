/*
 * Reports folder copy progress to the open dialog as (index, selected-folder count) with the
 * folder name, and returns null when no dialog exists.
 */
package com.melvalio.example.presentation.internalstorage

import app.model.FileItem2

fun copyFolderUpdate(fragment: InternalStorageFragment, currentIndex: Int, folder: FileItem2): Unit? =
    fragment.copyFileDialog?.let { dialog ->
        val folderPercent = Pair(currentIndex, fragment.viewModel.selectedFolders.size)
        dialog.updateProgress(folderPercent, folder.name)
    }
