/*
 * Callback for file details that builds a PDF document item from the name, path, size and
 * modification time. It stores the item on the activity, shows its title in the toolbar and opens
 * it.
 */
package app.pdfviewer

import app.cloud.DocumentItem
import app.functions.FileInfoCallback
import app.model.DocType
import app.model.FileCategory
import com.melvalio.example.presentation.ui.activities.pdfview.PDFViewerActivity

class DocumentLoadLambda(private val activity: PDFViewerActivity) : FileInfoCallback {
    override fun invoke(
        filename: String,
        path: String,
        filesize: Long,
        modificationDate: Long
    ) = with(activity) {
        val newDocument = DocumentItem(DocType.PDF,"pdf").apply {
            title = filename
            size = filesize
            dateModified = modificationDate
            this.path = path
            type = FileCategory.DOCUMENT
        }
        // Later menu actions such as print, share and rename read the item from here.
        documentItem = newDocument
        getViewBinding()!!.toolbar.title = newDocument.title
        openDocument(newDocument)
    }
}
