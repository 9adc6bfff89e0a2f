/*
 * Sends the copy dialog the index paired with the selected-file count, plus the file name; returns
 * null when no dialog exists.
 */
package com.melvalio.example.presentation.internalstorage

import java.io.File

class InternalStorageFragment_v_a(
  private val this_a: InternalStorageFragment,
  private val index: Int,
  private val file: File
) {
    public fun run(): Unit? {
        return this_a.copyFileDialog?.updateProgress(index to this_a.mainViewModel.selectedFiles.size, file.name)
    }
}
