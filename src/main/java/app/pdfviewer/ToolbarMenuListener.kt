/*
 * Handles toolbar menu clicks in the PDF viewer. Print and share act on the current document's
 * path. More opens a bottom sheet whose chosen action is sent to PdfActionLambda through a static
 * field.
 */
package app.pdfviewer

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.activity.AppUtils
import app.activity.shareFile
import com.melvalio.example.presentation.bottomsheet.PDFMenuBottomSheet
import com.melvalio.example.presentation.ui.activities.pdfview.PDFViewerActivity
import com.filemanager.managefile.fileexplorer.fileextractor.R

class ToolbarMenuListener(private val activity: PDFViewerActivity) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = with(activity) {
        when (item.itemId) {
            R.id.btnPDFPrint -> {
                try {
                    // A missing document or path throws here and is ignored.
                    AppUtils.printPdf(this, documentItem?.path!!, printTitle, false)
                } catch (_: Exception) {
                }
            }

            R.id.btnPDFShare -> {
                documentItem?.path?.let {
                    shareFile(
                        it,
                        "com.filemanager.managefile.fileexplorer.fileextractor"
                    )
                }
            }

            R.id.btnPDFMore -> {
                PDFMenuBottomSheet.onResult =
                    PdfActionLambda(this)
                PDFMenuBottomSheet().show(supportFragmentManager, "")
            }

            else -> return false
        }

        // Reached only for the three handled items; unknown ids return false early so the menu
        // system can handle them.
        return true
    }
}
