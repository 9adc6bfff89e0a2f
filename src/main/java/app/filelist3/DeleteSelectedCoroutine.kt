package app.filelist3

import app.cloud.FileEntry
import com.melvalio.example.presentation.ftpserver.FTPServerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteSelectedItems(
    items: ArrayList<FileEntry>,
    fragment: FTPServerFragment
) {
    // The dialog must be shown on main. The deletions below run on the caller's dispatcher.
    withContext(Dispatchers.Main) {
        fragment.loadingDialog.show()
    }

    // Folder errors are printed and skipped. A file error is also printed and skipped, so the loop
    // and the UI callback still run.
    items.forEach { item ->
        if (item.isFolder) {
            try {
                fragment.viewModel.deleteFile(item)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                fragment.viewModel.deleteFile(item)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    fragment.activity?.runOnUiThread(
        DeleteFinishedRunnable(fragment)
    )

}
