/*
 * Jumps the PDF view to a page number the user typed.
 */
package pdfviewer

import com.melvalio.example.presentation.pdfviewer.PDFViewerFragment

class GoToPageCallback(
    private val fragment: PDFViewerFragment
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        if (it.isNotEmpty()) {
            try {
                // Input is 1-based, so "3" jumps to index 2; non-numeric text throws and is
                // ignored.
                fragment.binding?.pdfView?.jumpTo(it.toInt() - 1)
            } catch (e: Exception) {
                // silently handled
            }
        }
    }
}
