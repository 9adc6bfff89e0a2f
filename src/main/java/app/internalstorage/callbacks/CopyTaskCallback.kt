/*
 * Reports the stages of a copy or move to the fragment. onStart builds and shows a progress
 * dialog, and onFailure closes it, stops the task and shows a toast. onSuccess clears the
 * selection and resets the fragment.
 */
package app.internalstorage.callbacks

import app.activity.withActivity
import app.thumbnail.OperationCallback
import app.utils.ToastUtils
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import ftp.download.FTPDownloadTask
import kotlin.jvm.internal.Ref

class CopyTaskCallback(
    private val fragment: InternalStorageFragment,
    private val taskRef: Ref.ObjectRef<FTPDownloadTask?>
) : OperationCallback<String, Pair<Long, Long>> {
    override fun onFailure() {
        val b1 = fragment
        b1.withActivity {
            b1.copyDialog?.dismiss()
        }
        taskRef.element?.cancel()
        // No toast is shown when the fragment has no context.
        b1.context?.let { t ->
            ToastUtils.showToast(
                t,
                0,
                b1.getString(R.string.failed_to_perform_action)
            )
        }
    }

    override fun onStart() {
        val b1 = fragment
        // The title follows mainViewModel.isCopy, and the dialog's cancel action stops the same
        // task.
        b1.copyDialog = CopyFileDialog.newInstance(
            b1.getString(if (b1.mainViewModel.isCopy) R.string.copy else R.string.move)
        ) {
            taskRef.element?.cancel()
        }
        b1.withActivity {
            b1.copyDialog?.show(b1.childFragmentManager, "")
        }
    }

    override fun onSuccess(p1: String) {
        fragment.apply {
            val f1 = mainViewModel
            // Selection is cleared before the picker is left.
            f1.selectedEntries?.clear()
            f1.selectedEntries = null
            withActivity {
                copyDialog?.dismiss()
            }
            InternalStorageFragment.resetState(this)
        }
    }
}
