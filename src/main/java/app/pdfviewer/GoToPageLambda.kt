/*
 * Jumps the PDF view to a page number the user typed.
 */
package app.pdfviewer

import com.melvalio.example.presentation.ui.activities.pdfview.PDFViewerActivity

class GoToPageLambda(private val activity: PDFViewerActivity) : (String) -> Unit {
    override fun invoke(input: String) = with(activity) {
        if (input.isNotEmpty()) {
            try {
                // Input is one-based, so "3" becomes index 2; non-numeric text throws and is
                // ignored.
                getViewBinding()?.pdfView?.jumpTo(input.toInt() - 1)
            } catch (_: Exception) {
            }
        }
    }
}
