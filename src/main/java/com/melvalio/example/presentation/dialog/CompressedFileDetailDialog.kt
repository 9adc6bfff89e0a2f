package com.melvalio.example.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.activity.FormatUtils
import app.activity.createDialog
import app.binding.ArchiveDetailBinding
import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.io.File

/**
 * Shown once an archive is made: its name, folder and size. OK dismisses it and runs the
 * callback. The path and callback are static: newInstance sets them for the next dialog made.
 */
class CompressedFileDetailDialog : DialogFragment() {

    private val archive = File(path)
    private val onClose = callback

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ArchiveDetailBinding.inflate(layoutInflater, null, false)
        binding.titleText.setText(R.string.compressed_file_created)
        binding.nameText.text = archive.name
        binding.locationText.text = getString(R.string.archive_location, archive.parent ?: "")
        binding.sizeText.text = getString(R.string.archive_size, FormatUtils.formatSizeBinary(archive.length()))
        binding.btnOk.setOnClickListener {
            dismiss()
            onClose?.invoke()
        }
        return createDialog().setView(binding.root).create()
    }

    companion object {
        var path: String = ""
        var callback: (() -> Unit)? = null

        fun newInstance(path: String, onClose: () -> Unit): CompressedFileDetailDialog {
            this.path = path
            callback = onClose
            return CompressedFileDetailDialog()
        }
    }
}
