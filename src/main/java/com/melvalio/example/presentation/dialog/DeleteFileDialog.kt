package com.melvalio.example.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.activity.createDialog
import app.binding.DeleteFileDialogBinding
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Asks before deleting the selection. The static callback is set by the caller before show(); on
 * "Delete" it gets true when "delete permanently" is ticked and false to move the files to the
 * trash. Cancel and back call nothing.
 */
class DeleteFileDialog : DialogFragment() {

    private val onDelete = callback

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DeleteFileDialogBinding.inflate(layoutInflater, null, false)
        return createDialog()
            .setTitle(R.string.delete)
            .setView(binding.root)
            .setPositiveButton(R.string.delete) { _, _ ->
                onDelete?.invoke(binding.cbDeletePermanently.isChecked)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        var callback: ((Boolean) -> Unit)? = null
    }
}
