package othersdi

/** OthersFragment's injector: nothing is injected into it. */
interface OthersFragment_GeneratedInjector {
    fun injectOthersFragment()
}
