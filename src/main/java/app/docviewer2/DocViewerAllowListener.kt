/*
 * Dialog button handler that closes the activity's loading dialog, if one is showing, and then
 * runs the supplied allow callback.
 */
package app.docviewer2

import android.content.DialogInterface
import com.melvalio.example.presentation.ui.activities.docviewer.DocViewerActivity

internal class DocViewerAllowListener(
    private val activity: DocViewerActivity,
    private val onAllow: () -> Unit
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int
    ) {
        activity.loadingDialog?.dismiss()
        onAllow()
    }
}
