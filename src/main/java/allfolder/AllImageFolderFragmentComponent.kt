package allfolder

/** AllImageFolderFragment's injector; nothing is injected. */
interface AllImageFolderFragmentComponent {
    fun inject()
}
