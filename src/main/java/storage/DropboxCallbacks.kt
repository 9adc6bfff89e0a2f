package storage

import app.download.DownloadTask
import app.utils.ToastUtils
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.internalstorage.copyFilesFinished

/**
 * A copy or move out of Dropbox pasted into internal storage: the DownloadTask's events shown in
 * the fragment's copy dialog (its cancel stops the task); once done the picked entries are dropped
 * and the copy/move screens are left.
 */
class DropboxCallbacks(private val fragment: InternalStorageFragment) : DownloadTask.Callback {

    override fun onStart() {
        val title = fragment.getString(if (fragment.mainViewModel.isCopy) R.string.copy else R.string.move)
        fragment.copyDialog = CopyFileDialog.newInstance(title) { fragment.downloadTask?.cancel(true) }
        fragment.copyDialog?.show(fragment.childFragmentManager, "")
    }

    override fun onItemStart(current: Int, total: Int, name: String) {
        fragment.copyDialog?.updateProgress(current to total, name)
    }

    override fun onProgress(downloaded: Long?, total: Long?) {
        fragment.copyDialog?.updateProgress((downloaded ?: 0L) to (total ?: 0L))
    }

    override fun onError(e: Exception) {
        fragment.copyDialog?.dismiss()
        fragment.downloadTask = null
        fragment.context?.let { ToastUtils.showToast(it, 0, fragment.getString(R.string.failed_to_perform_action)) }
    }

    override fun onComplete() {
        fragment.downloadTask = null
        fragment.mainViewModel.selectedDropboxFiles = null
        copyFilesFinished(fragment)
    }
}
