/*
 * Connects a DownloadTask to the fragment. onStart creates and shows the CopyFileDialog kept in
 * fragment.dialog, the progress callbacks update it, and onError or onComplete dismiss it.
 * onComplete also resets the shared view-model selection and the fragment's job.
 */
package app.sdcard

import app.activity.withActivity
import app.sdcard.ShowProgressRunnable
import app.download.DownloadTask
import app.utils.ToastUtils
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Reports the progress and outcome of a copy/move operation to the fragment.
 */
internal class SdCardOperationCallback(
    private val fragment: SdCardFragment,
) : DownloadTask.Callback {

    override fun onItemStart(i: Int, i2: Int, name: String) {
        // Runs only while the fragment has an activity; otherwise the update is dropped.
        fragment.activity?.runOnUiThread(
            ShowProgressRunnable(fragment, i, i2, name)
        )
    }

    override fun onStart() {
        // The title follows isCopy, which onComplete resets to true.
        val title = if (fragment.mainViewModel().isCopy)
            fragment.getString(R.string.copy)
        else
            fragment.getString(R.string.move)
        fragment.dialog = CopyFileDialog.newInstance(title) {
            // Cancelling the dialog cancels the fragment's dropboxTask.
            fragment.dropboxTask?.cancel(true)
        }.also { it.show(fragment.childFragmentManager, "") }
    }

    // Closes the dialog and shows the error.
    override fun onError(e: Exception) {
        fragment.withActivity { fragment.dialog?.dismiss() }
        fragment.activity?.let { act ->
            ToastUtils.show(act, 0, e?.message ?: fragment.getString(R.string.failed_to_perform_action))
        }
    }

    // Clears the operation state once the operation has finished.
    override fun onComplete() {
        fragment.withActivity(DismissCopyDialog(fragment))
        val vm = fragment.mainViewModel()
        vm.selectedDropboxFiles?.clear()
        vm.selectedDropboxFiles = null
        // Resetting to true makes copy the default for the next operation.
        vm.isCopy = true
        fragment.job?.cancel()
        fragment.job = null
        fragment.leaveTargetPicker()
    }

    // Posts the progress to the UI thread.
    override fun onProgress(l: Long?, l2: Long?) {
        // Null counts show as zero, so (null, 500) becomes 0 to 500.
        fragment.activity?.runOnUiThread { fragment.dialog?.updateProgress((l ?: 0L) to (l2 ?: 0L)) }
    }
}
