package audiofolderinject

/** The audios pages' injector; nothing is injected. */
interface AllAudioFolderFragmentInjector {
    fun injectAllAudioFolderFragment()
}
