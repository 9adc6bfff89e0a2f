/*
 * Builds a DOCX document item from a file's name, path, modified time and size. It stores the item
 * as the activity's current document, shows its title in the toolbar and opens it.
 */
package app.docviewer2

import app.cloud.DocumentItem
import app.model.DocType
import app.model.FileCategory
import com.melvalio.example.presentation.ui.activities.docviewer.DocViewerActivity

internal class DocViewerOpenAction(
    private val activity: DocViewerActivity
) : (String, String, Long, Long) -> Unit {
        override fun invoke(filename: String, filePath: String, lastModified: Long, fileSize: Long) {
            val dItem = DocumentItem(DocType.DOCX, "doc").apply {
                title = filename
                dateModified = lastModified
                size = fileSize
                path = filePath
                type = FileCategory.DOCUMENT
            }.also {
                // Stored before opening, so the menu handlers act on this same item.
                activity.docItem = it
            }

            activity.binding.toolbar.title = activity.docItem?.title

            activity.openDocument(dItem)
        }
    }
