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
 * Shown once an archive is extracted: the folder's name and place, how many files and folders
 * it holds and their size. OK dismisses it and runs the callback. The path and callback are
 * static: the caller sets them before show().
 */
class DecompressFileDetailDialog : DialogFragment() {

    private val folder = File(path)
    private val onClose = callback

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ArchiveDetailBinding.inflate(layoutInflater, null, false)
        val content = folder.walkTopDown().drop(1).toList()
        binding.titleText.setText(R.string.decompressed_into)
        binding.nameText.text = folder.name
        binding.locationText.text = getString(R.string.archive_location, folder.parent ?: "")
        binding.sizeText.text = getString(
            R.string.archive_items_size,
            content.size,
            FormatUtils.formatSizeBinary(content.filter { it.isFile }.sumOf { it.length() })
        )
        binding.btnOk.setOnClickListener {
            dismiss()
            onClose?.invoke()
        }
        return createDialog().setView(binding.root).create()
    }

    companion object {
        var path: String = ""
        var callback: (() -> Unit)? = null
    }
}
