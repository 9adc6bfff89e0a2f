/*
 * Rename callback that sets the toolbar title to the new file title, switching to the UI thread
 * first.
 */
package app.pdfviewer

import app.ui.base.FileItem
import com.melvalio.example.presentation.ui.activities.pdfview.PDFViewerActivity

class RenameCallbackLambda(private val activity: PDFViewerActivity) : (FileItem) -> Unit {
    override fun invoke(updatedFile: FileItem) = with(activity) {
        runOnUiThread { binding.toolbar.title = updatedFile.title }
    }
}
