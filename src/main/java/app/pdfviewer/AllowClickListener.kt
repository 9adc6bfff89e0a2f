/*
 * Dialog button handler that dismisses the activity's loading dialog, if present, then runs the
 * supplied onAllow action.
 */
package app.pdfviewer

import android.content.DialogInterface
import com.melvalio.example.presentation.ui.activities.pdfview.PDFViewerActivity

class AllowClickListener(private val activity: PDFViewerActivity, private val onAllow: () -> Unit) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) = with(activity) {
        loadingDialog?.dismiss()
        onAllow()
    }
}
