package listeners

import android.view.View
import app.activity.ShareFilesAction
import app.cloud.FileEntry
import app.thumbnail.OperationCallback
import app.utils.ToastUtils
import com.afollestad.materialcab.attached.destroy
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.ftpserver.FTPServerFragment
import ftp.download.FTPDownloadTask
import java.io.File

/**
 * The FTP selection bar's share (kind 1): the selected server files (folders are not shared) are
 * downloaded into the app's cache, then handed to the share sheet through the FileProvider; the
 * selection ends. A failed download shows a toast and shares nothing.
 */
class FilterClickListener(private val fragment: FTPServerFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind != 1) return
        val files = fragment.adapter.getSelectedItems().filter { !it.isFolder }
        if (files.isEmpty()) return
        val target = File(fragment.requireContext().cacheDir, "ftp_share")
        target.deleteRecursively()
        fragment.actionMode?.destroy()
        fragment.actionMode = null
        FTPDownloadTask(false, fragment.viewModel.repository, target, ShareDownloaded(fragment, files, target)).execute(files)
    }

    private class ShareDownloaded(
        private val fragment: FTPServerFragment,
        private val files: List<FileEntry>,
        private val target: File
    ) : OperationCallback<String, Pair<Long, Long>> {
        override fun onStart() = fragment.loadingDialog.show()

        override fun onSuccess(result: String) {
            fragment.loadingDialog.dismiss()
            val activity = fragment.activity ?: return
            ShareFilesAction(activity, files.map { File(target, it.name).absolutePath })()
        }

        override fun onFailure() {
            fragment.loadingDialog.dismiss()
            fragment.context?.let { ToastUtils.showToast(it, 0, fragment.getString(R.string.failed_to_perform_action)) }
        }
    }
}
