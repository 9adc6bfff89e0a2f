/*
 * Dialog button handler that closes the activity's loading dialog, if present, and then finishes
 * the activity.
 */
package app.docviewer2

import android.content.DialogInterface
import com.melvalio.example.presentation.ui.activities.docviewer.DocViewerActivity

internal class DocViewerCloseListener(
    private val activity: DocViewerActivity
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int
    ) {
        activity.loadingDialog?.dismiss()
        activity.finish()
    }
}
