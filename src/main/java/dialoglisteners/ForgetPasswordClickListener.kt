/*
 * Checks the answer typed into the forgotten-password dialog against the reply stored under
 * "question_reply". On a match it closes the dialog and runs the shared
 * ForgetPasswordDialog.callback; otherwise it shows a toast.
 */
package dialoglisteners

import android.view.View
import app.binding.ForgetPasswordBinding
import app.callbacks2.PreferenceStore
import app.utils.ToastUtils
import com.melvalio.example.presentation.dialog.ForgetPasswordDialog
import com.filemanager.managefile.fileexplorer.fileextractor.R

class ForgetPasswordClickListener(
    private val binding: ForgetPasswordBinding, private val dialog: ForgetPasswordDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only the typed answer is trimmed, so the stored reply must match it exactly, including
        // case.
        val string = binding.answerInput.text?.trim()
        if (string.isNullOrEmpty()) {
            val context = dialog.context ?: return
            ToastUtils.show(
                context,
                mode = 0,
                text = dialog.getString(R.string.answer_is_missing)
            )
        } else {
            if (string.toString() == PreferenceStore.sharedPreferences.getString("question_reply", "")) {
                // The dialog is dismissed before the callback runs, and it stays dismissed even
                // when no callback is set.
                dialog.dismiss()
                val invoke = ForgetPasswordDialog.callback ?: return
                invoke.invoke()
                return
            }
            val context = dialog.context ?: return
            ToastUtils.show(
                context,
                mode = 0,
                text = dialog.getString(R.string.answer_is_wrong)
            )
        }
    }
}
