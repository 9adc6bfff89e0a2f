package mediadi

/** MediaFragment's injector; nothing is injected. */
interface MediaFragmentInjector {
    fun injectMediaFragment()
}
