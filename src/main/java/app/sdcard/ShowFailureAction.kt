/*
 * Works as a (String) failure callback but ignores the message and always shows a fixed failure
 * string. The job is cancelled and cleared right after the dismiss request, so later null checks
 * on job see no running work.
 */
package app.sdcard

import app.utils.ToastUtils
import app.activity.withActivity
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Dismisses the open dialog, cancels the running job and shows a failure
 * message.
 */
internal class ShowFailureAction(
    private val fragment: SdCardFragment
) : (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.withActivity {
            fragment.dialog?.dismiss()
        }
        fragment.job?.cancel()
        fragment.job = null
        fragment.context?.let {
            ToastUtils.show(
                it,
                0,
                fragment.getString(R.string.failed_to_perform_action)
            )
        }
    }
}
