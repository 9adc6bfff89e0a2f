package com.melvalio.example.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.activity.createDialog
import app.binding.RenameFileDialogBinding
import app.ui.base.FileItem
import app.utils.FileNameUtils
import com.filemanager.managefile.fileexplorer.fileextractor.R
import dialoglisteners.RenameFileClickListener
import java.io.File

/**
 * Renames the static docFile (a media or document item), keeping its extension: the confirm
 * button goes to RenameFileClickListener, and once the file is renamed, callback gets the item
 * with its new title and path.
 */
class FilesRenameDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = RenameFileDialogBinding.inflate(layoutInflater)
        binding.nameInput.setText(FileNameUtils.withoutExtension(docFile?.title ?: ""))
        val rename = RenameFileClickListener(binding.nameInput, this, binding.nameLayout)
        val dialog = createDialog()
            .setTitle(R.string.rename)
            .setView(binding.root)
            .setPositiveButton(R.string.rename, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        // The button runs the listener itself, so an empty name leaves the dialog open with its error.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                rename.onClick(dialog, AlertDialog.BUTTON_POSITIVE)
                if (!binding.nameInput.text.isNullOrEmpty()) dialog.dismiss()
            }
        }
        return dialog
    }

    /** AppUtils.renameFile's answer: the renamed file, or null when renaming failed. */
    class RenameCallback(private val newName: String) : (File?) -> Unit {
        override fun invoke(file: File?) {
            val item = docFile ?: return
            if (file == null || !file.exists()) return
            item.title = file.name
            item.displayName = newName
            item.path = file.absolutePath
            callback?.invoke(item)
        }
    }

    companion object {
        var callback: ((FileItem) -> Unit)? = null
        var docFile: FileItem? = null
        var uniqueFileName: FileItem?
            get() = docFile
            set(value) { docFile = value }
        val selected: FileItem? get() = docFile
    }
}
