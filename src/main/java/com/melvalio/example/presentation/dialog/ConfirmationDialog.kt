package com.melvalio.example.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.activity.createDialog
import app.binding.ConfirmationDialogBinding

/**
 * Asks a yes/no question. Its title, message and callback are static: the caller sets them (or
 * has newInstance set them) before show(). callback gets true for yes and false for no, after
 * the dialog is dismissed; backing out of the dialog calls nothing.
 */
class ConfirmationDialog : DialogFragment() {

    private var binding: ConfirmationDialogBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ConfirmationDialogBinding.inflate(layoutInflater, null, false)
        this.binding = binding
        binding.tvTitle.text = title
        binding.tvMessage.text = message
        binding.btnYes.setOnClickListener { answer(true) }
        binding.btnNo.setOnClickListener { answer(false) }
        return createDialog().setView(binding.root).create()
    }

    private fun answer(confirmed: Boolean) {
        dismiss()
        callback?.invoke(confirmed)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        var title: String = ""
        var message: String = ""
        var callback: ((Boolean) -> Unit)? = null

        fun newInstance(
            title: String,
            message: String,
            onPositiveButtonPressed: (Boolean) -> Unit,
        ): ConfirmationDialog {
            this.title = title
            this.message = message
            callback = onPositiveButtonPressed
            return ConfirmationDialog()
        }
    }
}
