package pdfviewer

import app.activity.AppUtils
import app.activity.runFileTask
import app.activity.withActivity
import app.model.ViewerAction
import com.melvalio.example.presentation.dialog.GoToPageDialog
import com.melvalio.example.presentation.dialog.RenameFileDialog
import com.melvalio.example.presentation.pdfviewer.PDFViewerFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity

class PdfActionCallback(
    private val fragment: PDFViewerFragment
) : Function1<ViewerAction, Unit> {

    override fun invoke(pdfActionType: ViewerAction) {
        when (pdfActionType) {
            ViewerAction.Search -> {
                val doc = fragment.viewModel().selectedFile
                // Search does nothing when no file is selected.
                if (doc != null) fragment.handleSelectedDocument(doc)
            }
            ViewerAction.Share -> {
                val path = fragment.viewModel().selectedFile?.path
                if (path != null) {
                    fragment.activity?.runFileTask(ArrayList<String>().apply { add(path) })
                }
            }
            ViewerAction.CallNativeDetails -> {
                fragment.withActivity(ShowFileDetailCallback(fragment))
            }
            ViewerAction.Print -> {
                val path = fragment.viewModel().selectedFile?.path
                if (path != null) {
                    // Print uses the app context from MainActivity, not the fragment's activity; a
                    // null path or context skips it.
                    MainActivity.appContext?.let {
                        AppUtils.printPdf(
                            it, path,
                            title = fragment.printTitle,
                            showDialog = fragment.showPrintDialog
                        )
                    }
                }
            }
            ViewerAction.GoToPage -> {
                // Dialog callbacks are static fields, so each show sets them again; the last
                // setter wins.
                GoToPageDialog.callback = GoToPageCallback(fragment)
                GoToPageDialog().show(fragment.childFragmentManager, "")
            }
            ViewerAction.Rename -> {
                // Rename needs a selected file; the !! throws when none is set, before any dialog
                // field is touched.
                val file = fragment.viewModel().selectedFile!!
                RenameFileDialog.onRenamed = RenameFileCallback(fragment)
                RenameFileDialog.docFile = file
                RenameFileDialog().show(fragment.childFragmentManager, "")
            }
        }
    }
}
