package com.melvalio.example.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.activity.createDialog
import app.binding.RenameFileDialogBinding
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Asks for a new name, starting from the static fileName (a file's name without its extension).
 * An empty name, or one that isTaken says is used already, is refused with an error under the
 * field and the dialog stays; otherwise the dialog closes and callback gets the trimmed name.
 */
class RenameFileDialog : DialogFragment() {

    private var onRename: ((String) -> Unit)? = null
    private var nameTaken: ((String) -> Boolean)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Read when shown, not when built: some callers build the dialog before setting these.
        onRename = callback
        nameTaken = isTaken
        val binding = RenameFileDialogBinding.inflate(layoutInflater)
        binding.nameInput.setText(fileName)
        binding.nameInput.setSelection(fileName.length)
        val dialog = createDialog()
            .setTitle(R.string.rename)
            .setView(binding.root)
            .setPositiveButton(R.string.rename, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val name = binding.nameInput.text?.toString()?.trim() ?: ""
                when {
                    name.isEmpty() -> binding.nameLayout.error = getString(R.string.file_name_can_t_be_empty)
                    nameTaken?.invoke(name) == true -> binding.nameLayout.error = getString(R.string.file_already_exist)
                    else -> {
                        dismiss()
                        onRename?.invoke(name)
                    }
                }
            }
        }
        return dialog
    }

    companion object {
        var callback: ((String) -> Unit)? = null
        var fileName: String = ""
        var isTaken: ((String) -> Boolean)? = null
    }
}
