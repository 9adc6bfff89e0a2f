/*
 * Dispatches an action chosen from the viewer's menu to the activity. Night reopens the current
 * document, print and share use its path, info and rename open dialogs over it, and go-to-page
 * opens a page dialog. Dialog callbacks and data pass through static fields set before each dialog
 * is shown; other actions do nothing.
 */
package app.pdfviewer

import app.activity.AppUtils
import app.activity.runFileTask
import app.model.ViewerAction
import com.melvalio.example.presentation.dialog.FolderDetailDialog
import com.melvalio.example.presentation.dialog.GoToPageDialog
import com.melvalio.example.presentation.dialog.FilesRenameDialog
import com.melvalio.example.presentation.ui.activities.pdfview.PDFViewerActivity

class PdfActionLambda(private val activity: PDFViewerActivity) : (ViewerAction) -> Unit {
    override fun invoke(pdfActionType: ViewerAction): Unit = with(activity) {
        when (pdfActionType) {
            ViewerAction.NIGHT -> {
                documentItem?.let { openDocument(it) }
            }

            ViewerAction.PRINT -> {
                try {
                    // Print failures, including a missing document or path, are caught and
                    // ignored.
                    AppUtils.printPdf(this, documentItem?.path!!, printTitle, false)
                } catch (_: Exception) {
                }
            }

            ViewerAction.INFO -> {
                FolderDetailDialog.ofFiles(arrayListOf(documentItem!!))
                    .show(supportFragmentManager, "")
            }

            ViewerAction.GO_TO_PAGE -> {
                GoToPageDialog.callback = GoToPageLambda(this)
                GoToPageDialog().show(supportFragmentManager, "")
            }

            ViewerAction.RENAME -> {
                FilesRenameDialog.callback = RenameCallbackLambda(this)
                FilesRenameDialog.docFile = documentItem!!
                FilesRenameDialog().show(supportFragmentManager, "")
            }

            ViewerAction.SHARE -> {
                // Share does nothing when no document is loaded.
                documentItem?.let { runFileTask(arrayListOf(it.path!!)) }
            }

            else -> {}
        }
    }
}
