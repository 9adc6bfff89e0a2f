/*
 * Starts a rename of the file selected in FilesRenameDialog using the typed name; an empty name
 * sets an error on the input layout instead.
 */
package dialoglisteners

import android.content.DialogInterface
import android.text.TextUtils
import app.callbacks2.AppUtils
import com.melvalio.example.presentation.dialog.FilesRenameDialog
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class RenameFileClickListener(
    private val inputField: TextInputEditText,
    private val dialog: FilesRenameDialog,
    private val inputLayout: TextInputLayout
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val input = "${inputField.text}"
        if (!TextUtils.isEmpty(input)) {
            // Requires FilesRenameDialog.selected and its path to be set and the dialog to be
            // attached, or this call throws; the dialog is not dismissed here.
            AppUtils.renameFile(
                input,
                FilesRenameDialog.selected?.path!!,
                dialog.requireContext(),
                FilesRenameDialog.RenameCallback(input)
            )
        } else {
            inputLayout.error = dialog.getString(R.string.file_name_can_t_be_empty)
        }
    }

}
