package app.images.actions

/** ImagesFragment's injector; nothing is injected. */
interface ImagesFragmentComponent {
    fun inject()
}
