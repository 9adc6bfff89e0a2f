/*
 * On the main dispatcher, waits 200 ms and, if a copy dialog is set, reports Pair(1, 1) with the
 * item's title. After withContext returns, it hands the file to viewDownloadedFile on the caller's
 * context and returns the same item.
 */
package app.drive

import app.ui.base.FileItem
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ViewFileCoroutine(
    fragment: GoogleDriveFragment,
    file: File,
    selectedItem: FileItem
): FileItem {
    withContext(Dispatchers.Main) {
        delay(200L)
        val dialog = fragment.copyDialog
        if (dialog != null) {
            val status: Pair<Int, Int> = Pair(1, 1)
            val name = selectedItem.title!!
            dialog.updateProgress(status, name)
        }
    }
    GoogleDriveFragment.viewDownloadedFile(fragment, file, selectedItem)
    return selectedItem
}
