package audiosinject

/** The audios screen's injector; nothing is injected. */
interface AudiosFragmentInjector {
    fun injectAudiosFragment()
}
