package app.imagepreview

/** ImagePreviewFragment's injector; nothing is injected. */
interface ImagePreviewFragmentComponent {
    fun inject()
}
