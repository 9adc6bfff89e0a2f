package allfolderdi

/** AllMediaFolderFragment's injector; nothing is injected. */
interface AllMediaFolderFragmentInjector {
    fun injectAllMediaFolderFragment()
}
