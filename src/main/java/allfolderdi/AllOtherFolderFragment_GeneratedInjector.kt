package allfolderdi

/** AllOtherFolderFragment's injector: nothing is injected into it. */
interface AllOtherFolderFragment_GeneratedInjector {
    fun injectAllOtherFolderFragment()
}
