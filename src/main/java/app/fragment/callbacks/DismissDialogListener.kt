package app.fragment.callbacks

import android.content.DialogInterface

/** A dialog button that only closes its dialog. */
class DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
