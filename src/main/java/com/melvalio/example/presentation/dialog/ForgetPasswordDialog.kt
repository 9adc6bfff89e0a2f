package com.melvalio.example.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.activity.createDialog
import app.binding.ForgetPasswordBinding
import dialoglisteners.ForgetPasswordClickListener

/**
 * Asks the security question set with the lock. ForgetPasswordClickListener checks the answer and,
 * when it is right, runs the static callback (set by the caller before show()).
 */
class ForgetPasswordDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ForgetPasswordBinding.inflate(layoutInflater, null, false)
        binding.btnConfirm.setOnClickListener(ForgetPasswordClickListener(binding, this))
        binding.btnCancel.setOnClickListener { dismiss() }
        return createDialog().setView(binding.root).create()
    }

    companion object {
        var callback: (() -> Unit)? = null
    }
}
