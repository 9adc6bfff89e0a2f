/*
 * Dialog button handler that dismisses the activity's loading dialog, if present, then finishes
 * the activity.
 */
package app.pdfviewer

import android.content.DialogInterface
import com.melvalio.example.presentation.ui.activities.pdfview.PDFViewerActivity

class DismissAndFinishListener(private val activity: PDFViewerActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) = with(activity) {
        loadingDialog?.dismiss()
        finish()
    }
}
