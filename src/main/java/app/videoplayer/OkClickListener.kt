package app.videoplayer

import android.content.DialogInterface

/** An alert's OK button: closes the alert (its dismiss listener then runs). */
class OkClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
