/*
 * Passes the page text from the go-to-page dialog to GoToPageDialog.callback as an unparsed string
 * and then dismisses the dialog; empty text sets an error on the input layout instead.
 */
package dialoglisteners

import android.content.DialogInterface
import android.text.TextUtils
import com.melvalio.example.presentation.dialog.GoToPageDialog
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class GoToPageClickListener(
    private val inputField: TextInputEditText,
    private val dialog: GoToPageDialog,
    private val inputLayout: TextInputLayout
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        val input = "${inputField.text}"
        if (!TextUtils.isEmpty(input)){
            // No parsing happens here, so typing 12 reaches the callback as the string "12".
            GoToPageDialog.callback?.invoke(input)
            dialog.dismiss()
        }else{
           inputLayout.error = dialog.getString(R.string.page_can_t_be_empty)
        }
    }
}
