/*
 * Shows a DecompressFileDetailDialog for the controller's path. The path and a no-op callback go
 * into the dialog class's shared fields, so they are set before the dialog is shown.
 */
package app.compress.task

import android.app.Activity
import app.callbacks2.NoOpCallbackA
import com.melvalio.example.presentation.dialog.DecompressFileDetailDialog

class ShowDecompressDetailAction(private val owner: DecompressFileController) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        DecompressFileDetailDialog.path = owner.path
        DecompressFileDetailDialog.callback = NoOpCallbackA
        DecompressFileDetailDialog().show(owner.activity.supportFragmentManager, "")
    }
}
