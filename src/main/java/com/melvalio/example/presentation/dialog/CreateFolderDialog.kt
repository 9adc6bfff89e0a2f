package com.melvalio.example.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.activity.createDialog
import app.binding.RenameFileDialogBinding
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Asks for a new folder's name. The static callback gets the trimmed name on "Create"; it decides
 * what an empty or existing name means. Cancel calls nothing.
 */
class CreateFolderDialog : DialogFragment() {

    private val onCreate = callback

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = RenameFileDialogBinding.inflate(layoutInflater)
        binding.nameLayout.hint = getString(R.string.folder_name)
        return createDialog()
            .setTitle(R.string.create_folder)
            .setView(binding.root)
            .setPositiveButton(R.string.create) { _, _ ->
                onCreate?.invoke(binding.nameInput.text?.toString()?.trim() ?: "")
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        var callback: ((String) -> Unit)? = null
    }
}
