/*
 * Opens the detail dialog for the PDF viewer's selected file.
 */
package pdfviewer

import android.app.Activity
import com.melvalio.example.presentation.dialog.FolderDetailDialog
import com.melvalio.example.presentation.pdfviewer.PDFViewerFragment

class ShowFileDetailCallback(
    private val fragment: PDFViewerFragment
) : Function1<Activity, Unit> {
    override fun invoke(it: Activity) {
        // Requires a selected item, wrapped in a one-element list.
        FolderDetailDialog.ofFiles(arrayListOf(fragment.viewModel().selectedItem!!))
            .show(fragment.childFragmentManager, "")
    }
}
