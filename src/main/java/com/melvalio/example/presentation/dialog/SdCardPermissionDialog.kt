package com.melvalio.example.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.activity.createDialog
import app.binding.ConfirmationDialogBinding
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Tells the user that the SD card is reached through the folder picked on the system's next
 * screen, and asks to go on. The static callback gets true for allow and false for cancel, after
 * the dialog is dismissed; the caller sets it before show().
 */
class SdCardPermissionDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ConfirmationDialogBinding.inflate(layoutInflater, null, false)
        binding.tvTitle.setText(R.string.sd_card_access_title)
        binding.tvMessage.setText(R.string.sd_card_access_message)
        binding.btnYes.setText(R.string.allow)
        binding.btnNo.setText(R.string.cancel)
        binding.btnYes.setOnClickListener { answer(true) }
        binding.btnNo.setOnClickListener { answer(false) }
        return createDialog().setView(binding.root).create()
    }

    private fun answer(allowed: Boolean) {
        dismiss()
        callback?.invoke(allowed)
    }

    companion object {
        var callback: ((Boolean) -> Unit)? = null
    }
}
