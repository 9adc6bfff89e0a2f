/*
 * Dispatches actions chosen in the PDF menu sheet to the fragment. Night and swipe re-handle the
 * view model's selected item, and share and print use its path. Info goes through withActivity to
 * show file details. Go-to-page and rename open dialogs whose callbacks are set through static
 * fields before show.
 */
package pdfviewer

import app.activity.AppUtils
import app.activity.runFileTask
import app.activity.withActivity
import app.model.ViewerAction
import com.melvalio.example.presentation.dialog.GoToPageDialog
import com.melvalio.example.presentation.dialog.FilesRenameDialog
import com.melvalio.example.presentation.pdfviewer.PDFViewerFragment

class PdfActionCallback(
    private val fragment: PDFViewerFragment
) : Function1<ViewerAction, Unit> {

    override fun invoke(pdfActionType: ViewerAction) {
        when (pdfActionType) {
            // Both modes re-handle the selected document; with no selection, nothing happens.
            ViewerAction.NIGHT, ViewerAction.SWIPE -> {
                val doc = fragment.viewModel().selectedItem
                if (doc != null) fragment.handleSelectedDocument(doc)
            }
            ViewerAction.SHARE -> {
                val path = fragment.viewModel().selectedItem?.path
                if (path != null) {
                    // The path is wrapped in a one-item list because the task takes a list of
                    // paths.
                    fragment.activity?.runFileTask(ArrayList<String>().apply { add(path) })
                }
            }
            ViewerAction.INFO -> {
                fragment.withActivity(ShowFileDetailCallback(fragment))
            }
            ViewerAction.PRINT -> {
                val path = fragment.viewModel().selectedItem?.path
                if (path != null) {
                    // Printing needs an activity, so the fragment's is used; a null path or
                    // activity skips it.
                    fragment.activity?.let {
                        AppUtils.printPdf(
                            it, path,
                            title = fragment.printTitle,
                            showDialog = fragment.showPrintDialog
                        )
                    }
                }
            }
            ViewerAction.GO_TO_PAGE -> {
                // The static callback is assigned before the dialog is created, so it is in place
                // when the dialog shows.
                GoToPageDialog.callback = GoToPageCallback(fragment)
                GoToPageDialog().show(fragment.childFragmentManager, "")
            }
            ViewerAction.RENAME -> {
                // Rename requires a selected item; its static callback and file are set before the
                // dialog is shown.
                val file = fragment.viewModel().selectedItem!!
                FilesRenameDialog.callback = RenameFileCallback(fragment)
                FilesRenameDialog.docFile = file
                FilesRenameDialog().show(fragment.childFragmentManager, "")
            }
        }
    }
}
