package safefolder.load

/** SafeFolderFragment's injector: nothing is injected. */
interface SafeFolderFragmentInjector {
    fun injectSafeFolderFragment()
}
