/*
 * Reports per-file copy progress to the open dialog as (index, selected-file count) with the file
 * name, and returns null when no dialog exists.
 */
package com.melvalio.example.presentation.internalstorage

import java.io.File

fun copyFileUpdate(fragment: InternalStorageFragment, currentIndex: Int, file: File): Unit? =
    fragment.copyFileDialog?.let { dialog ->
        val filePercent = Pair(currentIndex, fragment.viewModel.selectedFiles.size)
        dialog.updateProgress(filePercent, file.name)
    }
