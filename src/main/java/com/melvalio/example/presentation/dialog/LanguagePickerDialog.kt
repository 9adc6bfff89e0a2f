package com.melvalio.example.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.createDialog
import app.binding.LanguagePickerBinding
import app.callbacks2.LanguageList
import app.callbacks2.PreferenceStore
import com.melvalio.example.presentation.applanguage.LanguageAdapter

/**
 * The app's languages, selectedIndex checked (both static, set before show()). Done saves a changed
 * choice and tells the static callback true; anything else tells it nothing.
 */
class LanguagePickerDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = LanguagePickerBinding.inflate(layoutInflater, null, false)
        val initial = selectedIndex
        var picked = initial
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = LanguageAdapter(LanguageList.languageCodes(), initial) { picked = it }
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnDone.setOnClickListener {
            dismiss()
            if (picked != initial && picked >= 0) {
                // Index 0 is saved as 100: 0 stands for "never chosen".
                PreferenceStore.setLanguage(if (picked == 0) 100 else picked)
                callback?.invoke(true)
            }
        }
        return createDialog().setView(binding.root).create()
    }

    companion object {
        var selectedIndex = 0
        var callback: ((Boolean) -> Unit)? = null
    }
}
