package instasaver.videodownloader.photodownloader.repost.view.widgets

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.activity.createDialog
import app.binding.ConfirmationDialogBinding

/**
 * Shows a title and a text with one OK button. Like ConfirmationDialog its fields are static: the
 * caller sets them before show(); callback runs after OK dismissed the dialog.
 */
class ContentViewDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ConfirmationDialogBinding.inflate(layoutInflater, null, false)
        binding.tvTitle.text = title
        binding.tvMessage.text = description
        binding.btnNo.visibility = View.GONE
        binding.btnYes.setText(android.R.string.ok)
        binding.btnYes.setOnClickListener {
            dismiss()
            callback?.invoke()
        }
        return createDialog().setView(binding.root).create()
    }

    companion object {
        var title: String = ""
        var description: String = ""
        var callback: (() -> Unit)? = null
    }
}
