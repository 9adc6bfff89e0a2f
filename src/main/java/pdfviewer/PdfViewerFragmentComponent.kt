package pdfviewer

/** The PDF viewer's injector; nothing is injected. */
interface PdfViewerFragmentComponent {
    fun injectPDFViewerFragment()
}
