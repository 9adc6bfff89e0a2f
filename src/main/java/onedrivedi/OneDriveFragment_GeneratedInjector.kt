package onedrivedi

/** OneDriveFragment's injector: nothing is injected into it. */
interface OneDriveFragment_GeneratedInjector {
    fun injectOneDriveFragment()
}
