package imageviewerdi

/** The image viewer fragment's injector; nothing is injected. */
interface ImageViewerFragmentInjector {
    fun injectImageViewerFragment()
}
