package com.melvalio.example.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.activity.THEME_DARK
import app.activity.THEME_LIGHT
import app.activity.THEME_SYSTEM
import app.activity.createDialog
import app.binding.AppThemeBinding
import app.callbacks2.PreferenceStore

/**
 * Light, dark or the system's theme, the saved one checked. Apply hands the choice to the static
 * callback (set before show()); a choice equal to the saved one just closes.
 */
class AppThemeDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = AppThemeBinding.inflate(layoutInflater, null, false)
        val saved = PreferenceStore.sharedPreferences.getString("app_theme", THEME_SYSTEM)
        binding.radioGroup.check(
            when (saved) {
                THEME_LIGHT -> binding.radioLight.id
                THEME_DARK -> binding.radioDark.id
                else -> binding.radioSystem.id
            }
        )
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnApply.setOnClickListener {
            val theme = when (binding.radioGroup.checkedRadioButtonId) {
                binding.radioLight.id -> THEME_LIGHT
                binding.radioDark.id -> THEME_DARK
                else -> THEME_SYSTEM
            }
            dismiss()
            if (theme != saved) callback?.invoke(theme)
        }
        return createDialog().setView(binding.root).create()
    }

    companion object {
        var callback: ((String) -> Unit)? = null
    }
}
