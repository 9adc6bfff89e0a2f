package app.docviewer

/** The office viewer's injector; nothing is injected. */
interface DocViewerComponent {
    fun inject()
}
