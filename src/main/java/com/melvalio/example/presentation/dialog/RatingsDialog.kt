package com.melvalio.example.presentation.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.activity.createDialog
import app.binding.RatingsDialogBinding
import app.callbacks2.PreferenceStore
import app.utils.showToast
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Asks for a rating. Its callback and isExitFlow are static: the caller sets them before show().
 * callback(answered, openStore): Rate gives (true, true) from four stars up, else (true, false),
 * and marks the rating done; Exit (in the exit flow) gives (true, false); Later or backing out
 * gives (false, null).
 */
class RatingsDialog : DialogFragment() {

    private var answered = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = RatingsDialogBinding.inflate(layoutInflater, null, false)
        binding.btnLater.setText(if (isExitFlow) R.string.rating_exit else R.string.rating_later)
        binding.btnLater.setOnClickListener {
            if (isExitFlow) answer(true, false) else answer(false, null)
        }
        binding.btnRate.setOnClickListener {
            val stars = binding.ratingBar.rating
            if (stars == 0f) {
                context?.showToast(0, getString(R.string.rating_message))
                return@setOnClickListener
            }
            PreferenceStore.preferences.edit().putBoolean("rating_done", true).apply()
            if (stars < 4f) context?.showToast(0, getString(R.string.rating_thanks))
            answer(true, stars >= 4f)
        }
        return createDialog().setView(binding.root).create()
    }

    private fun answer(visible: Boolean, open: Boolean?) {
        answered = true
        dismiss()
        callback?.invoke(visible, open)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (!answered) {
            answered = true
            callback?.invoke(false, null)
        }
    }

    companion object {
        var callback: ((Boolean, Boolean?) -> Unit)? = null
        var isExitFlow: Boolean = false
    }
}
