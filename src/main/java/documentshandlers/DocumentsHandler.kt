package documentshandlers

/** The documents screen's injector; nothing is injected. */
interface DocumentsHandler {
    fun inject()
}
