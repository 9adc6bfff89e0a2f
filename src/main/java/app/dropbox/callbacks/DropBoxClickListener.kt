/*
 * Click handler whose kind selects the action. Kind 0 treats the target as the Dropbox fragment
 * and downloads its selected adapter items into the public Downloads directory, using a
 * DownloadTask that reports to DropBoxTransferCallback. Any other kind treats the target as a
 * PasswordInput and switches its text between masked and visible while keeping the cursor
 * position.
 */
package app.dropbox.callbacks

import android.os.Environment
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.download.DownloadTask
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import textinput.PasswordInput

// ====================== CLICK LISTENERS ======================

class DropBoxClickListener(
    private val kind: Int,
    private val target: Any?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val droppy = target as DropBoxFragment

                // No download starts when the adapter is missing or nothing is selected.
                droppy.fileAdapter?.selectedItems()?.let { items ->
                    if (items.isNotEmpty()) {
                        DownloadTask(
                            droppy.requireContext(),
                            DropBoxTransferCallback(droppy),
                            droppy.dropboxViewModel().session!!,
                            Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS
                            ),
                            false
                        ).execute(items)
                    }
                }
            }

            else -> {
                val passwordInput = target as PasswordInput
                passwordInput.textView?.let { editText ->
                    val selected = editText.selectionEnd
                    // A PasswordTransformationMethod means the text is hidden, so removing it
                    // shows the text; otherwise masking is put back.
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        passwordInput.textView?.transformationMethod = null
                    } else {
                        passwordInput.textView?.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                    // The selection end is read before the switch and restored afterwards;
                    // selectionEnd is negative when there is no selection, so that case is
                    // skipped.
                    if (selected >= 0) {
                        passwordInput.textView?.setSelection(selected)
                    }
                    // Runs after the switch so the toggle shows the new masked state.
                    passwordInput.refreshToggleState()
                }
            }
        }
    }
}
