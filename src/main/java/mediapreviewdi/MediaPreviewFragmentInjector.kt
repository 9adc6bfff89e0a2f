package mediapreviewdi

/** MediaPreviewFragment's injector; nothing is injected. */
interface MediaPreviewFragmentInjector {
    fun injectMediaPreviewFragment()
}
