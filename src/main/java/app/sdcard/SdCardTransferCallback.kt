/*
 * Tracks a copy or move transfer. The running task sits in a reference shared with the dialog's
 * cancel action, so cancelling from the dialog stops the task and empties the reference. The
 * callback shows the progress dialog, then dismisses it on success or on error.
 */
package app.sdcard

import app.activity.withActivity
import app.thumbnail.OperationCallback
import app.utils.ToastUtils
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import ftp.download.FTPDownloadTask
import kotlin.jvm.internal.Ref

class SdCardTransferCallback(
    private val fragment: SdCardFragment,
    private val operationRef: Ref.ObjectRef<FTPDownloadTask?>
) : OperationCallback<String, Pair<Long, Long>> {

    override fun onShowDialog() {
        // The title comes from the view model's isCopy flag, which picks copy or move.
        fragment.dialog = CopyFileDialog.newInstance(
            title = fragment.getString(if (fragment.mainViewModel.isCopy) R.string.copy else R.string.move),
            onCancel = {
                operationRef.element?.cancel()
                operationRef.element = null
            }
        ).also {
            it.show(fragment.childFragmentManager, "")
        }
    }

    override fun onSuccess(result: String) {
        // Clearing the list and then setting it to null drops the selection that was just
        // transferred.
        fragment.mainViewModel.selectedEntries?.clear()
        fragment.mainViewModel.selectedEntries = null
        // Dismissal goes through withActivity; the picker is left below either way.
        fragment.withActivity {
            fragment.dialog?.dismiss()
        }
        fragment.leaveTargetPicker()
    }

    override fun onError() {
        fragment.withActivity {
            fragment.dialog?.dismiss()
        }
        // The task is cancelled but left in the reference, unlike the dialog's cancel action.
        operationRef.element?.cancel()
        // The failure toast shows only while the fragment still has a context.
        fragment.context?.let {
            ToastUtils.showToast(it, 0, fragment.getString(R.string.failed_to_perform_action))
        }
    }
}
