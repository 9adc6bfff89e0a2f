package allfolderdi

/** AllDalriRelFolderFragment's injector: nothing is injected into it. */
interface AllDalriRelFolderFragment_GeneratedInjector {
    fun injectAllDalriRelFolderFragment()
}
