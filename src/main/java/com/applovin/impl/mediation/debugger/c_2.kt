package com.applovin.impl.mediation.debugger

import android.content.DialogInterface
import com.melvalio.example.presentation.dialog.ConfirmationDialog

// Runs the click action selected by [a] on the target object [b].
class c_2(@JvmField val b: Any, @JvmField val a: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Any index but 0 cancels: it dismisses the dialog and reports false to the shared
        // callback, if set.
        when (a) {
            0 -> { b_2.a(b as b_2, dialog, which) }
            else -> { val t = b as ConfirmationDialog; t.dismiss(); ConfirmationDialog.callback?.invoke(false) }
        }
    }
}
