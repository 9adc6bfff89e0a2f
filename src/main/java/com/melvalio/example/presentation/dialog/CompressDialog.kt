package com.melvalio.example.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.activity.createDialog
import app.binding.CompressDialogBinding

/**
 * The progress dialog of a compression. CompressTask writes into its binding: the item being
 * packed or an error in messageText, "Compressing n%" in percentText, and progressBar (0 to
 * 10000). Cancel runs the static onCancel, which CompressTask sets before the dialog is made: it
 * stops the archiver and dismisses the dialog. Back does nothing.
 */
class CompressDialog : DialogFragment() {

    var binding: CompressDialogBinding? = null
        private set

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        val binding = CompressDialogBinding.inflate(layoutInflater, null, false)
        this.binding = binding
        binding.btnCancel.setOnClickListener { onCancel?.invoke() }
        return createDialog().setView(binding.root).create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /** What cancel does for the next dialog shown. */
        var onCancel: (() -> Unit)? = null
    }
}
