package com.melvalio.example.presentation.sdcard

import app.model.FileItem2

/** Updates the copy dialog with the current position out of all items to copy. */
class CopyFolderResultCoroutine(private val sdCardFragment: SdCardFragment, private val result: Int, private val f: FileItem2) {

    suspend operator fun invoke() {
        // The total is read from copyItems at call time, for example (3, 10). Nothing happens when
        // copyFileDialog is null.
        sdCardFragment.copyFileDialog?.updateProgress(Pair(result, sdCardFragment.mainViewModel().copyItems.size), f.name)
    }
}
