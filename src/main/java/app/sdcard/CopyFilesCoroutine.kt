/*
 * Copies every file listed in the view model into the fragment's target directory. It skips names
 * already present there and reports progress to the copy dialog on the main thread. It then
 * media-scans the new copies and marks the dialog completed.
 */
package app.sdcard

import android.util.Log
import app.callbacks2.FileCopier
import app.utils.DocumentFileHelper
import app.ui.listeners2.CopyFileCallback
import com.melvalio.example.presentation.sdcard.SdCardFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun copyFiles(fragment: SdCardFragment) {
    val list = arrayListOf<String>()
    SdCardFragment.S.run {
        fragment.mainViewModel().files.forEachIndexed { index, fileItem ->
            var file = File(fileItem.path!!)
            var file2 = File(fragment.targetDir?.absolutePath, file.name)
            Log.d("TAG", "copyFiles: ${file2.absolutePath}  \n ${file.absolutePath}")
            withContext(Dispatchers.Main) {
                // Progress is the zero-based index and the total, so three files report 0/3, 1/3
                // and 2/3, each before that file's copy.
                fragment.copyDialog?.updateProgress(Pair(index, fragment.mainViewModel().files.size), file.name)
            }
            if (!file2.exists() && file.exists()) {

                FileCopier.copy(file, file2, CopyFileCallback(fragment, file))
                // Only freshly copied paths are collected, so skipped files are not rescanned.
                list.add(file2.absolutePath)
            }
        }
        fragment.context?.let {
            DocumentFileHelper.scanFiles(it, list) {
                fragment.activity?.runOnUiThread {
                    fragment.copyDialog?.showCompleted()
                }
            }
        }
    }
}
