package com.melvalio.example.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import androidx.fragment.app.DialogFragment
import app.activity.createDialog
import app.binding.RenameFileDialogBinding
import com.filemanager.managefile.fileexplorer.fileextractor.R
import dialoglisteners.GoToPageClickListener

/**
 * Asks for a page number. "Go" hands the typed text to the static callback through
 * GoToPageClickListener; the viewer reads it as a page number.
 */
class GoToPageDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = RenameFileDialogBinding.inflate(layoutInflater)
        binding.nameLayout.hint = getString(R.string.page_number)
        binding.nameInput.inputType = InputType.TYPE_CLASS_NUMBER
        return createDialog()
            .setTitle(R.string.go_to_page)
            .setView(binding.root)
            .setPositiveButton(R.string.go_to_page, GoToPageClickListener(binding.nameInput, this, binding.nameLayout))
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        var callback: ((String) -> Unit)? = null
    }
}
