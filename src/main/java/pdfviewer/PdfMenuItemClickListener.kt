/*
 * Handles the PDF toolbar's more, print and share items. More opens the menu sheet wired to
 * PdfActionCallback. Print and share act on the selected item's path. Each of the three returns
 * true to mark the click handled.
 */
package pdfviewer

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.melvalio.example.presentation.bottomsheet.PDFMenuBottomSheet
import com.melvalio.example.presentation.pdfviewer.PDFViewerFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.activity.AppUtils
import app.activity.runFileTask

class PdfMenuItemClickListener(
    private val fragment: PDFViewerFragment
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.btnPDFMore -> {
                PDFMenuBottomSheet.onResult = PdfActionCallback(fragment)
                PDFMenuBottomSheet().show(fragment.childFragmentManager, "")
                return true
            }
            R.id.btnPDFPrint -> {
                try {
                    // With no selected path, the !! throws, the catch swallows it and nothing
                    // prints; a null activity also skips printing.
                    fragment.activity?.let { act ->
                        AppUtils.printPdf(
                            act,
                            fragment.viewModel()
                                .selectedItem?.path!!,
                            title = fragment.printTitle,
                            showDialog = fragment.showPrintDialog
                        )
                    }
                } catch (e: Exception) {
                    // silently handled
                }
                return true
            }
            R.id.btnPDFShare -> {
                val path = fragment.viewModel().selectedItem?.path
                // With no selected path, share does nothing but still consumes the click.
                if (path != null) {
                    fragment.activity?.runFileTask(ArrayList<String>().apply {
                        add(path)
                    })
                }
                return true
            }
        }
        // Any other item id returns false, so the toolbar reports it as unhandled.
        return false
    }
}
