/*
 * Drives the copy/move dialog from a DownloadTask's lifecycle. onStart creates and shows the
 * dialog and stores it on the fragment. onItemStart and onProgress forward per-item and byte
 * progress through runnables posted to the UI thread. onComplete and onError dismiss the stored
 * dialog, and onError also shows a toast. When the fragment has no activity, progress updates are
 * dropped.
 */
package app.dropbox.callbacks

import app.download.DownloadTask
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.utils.showToast

class DropBoxTransferCallback(private val fragment: DropBoxFragment) : DownloadTask.Callback {


    override fun onItemStart(first: Int, second: Int, name: String) {
        fragment.activity?.runOnUiThread(
            CopyFileRunnable(
                fragment,
                first,
                second,
                name
            )
        )
    }

    override fun onStart() {

        // The title is Copy or Move, chosen by mainViewModel.isCopy; EmptyDismissAction means
        // closing this dialog cancels nothing, unlike the CancelNetworkJob action in
        // ShowCopyMoveDialogLambda.
        val dialog = CopyFileDialog.newInstance(
            fragment.getString(
                if (fragment.mainViewModel.isCopy) R.string.copy
                else R.string.move
            ),
            EmptyDismissAction
        )
        fragment.copyDialog=dialog
        fragment.copyDialog?.show(fragment.childFragmentManager, "")
    }

    override fun onError(e: Exception) {
        fragment.copyDialog?.dismiss()
        fragment.activity?.apply {
            // Falls back to the generic failure string when the exception has no message.
            showToast(
                0,
                msg = e?.message ?: fragment.getString(R.string.failed_to_perform_action),
            )
        }
    }

    object EmptyDismissAction : () -> Unit {
        override fun invoke() {}
    }

    override fun onComplete() {
        fragment.copyDialog?.dismiss()
    }

    override fun onProgress(
        firstDownload: Long?,
        secondTotal: Long?
    ) {
        fragment.activity?.runOnUiThread(
            UploadProgressRunnable(
                fragment,
                firstDownload,
                secondTotal
            )
        )
    }
}
