/*
 * Shows a renamed file's title in the PDF toolbar.
 */
package pdfviewer

import com.melvalio.example.presentation.pdfviewer.PDFViewerFragment
import app.ui.base.FileItem

class RenameFileCallback(
    private val fragment: PDFViewerFragment
) : Function1<FileItem, Unit> {
    override fun invoke(it: FileItem) {
        // Posted to the UI thread; skipped when the fragment has no activity.
        fragment.activity?.runOnUiThread { fragment.binding?.toolbar?.title = it.title }
    }
}
