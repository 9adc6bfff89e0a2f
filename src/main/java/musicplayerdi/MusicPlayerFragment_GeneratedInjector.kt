package musicplayerdi

/** The music player's injector; nothing is injected. */
interface MusicPlayerFragment_GeneratedInjector {
    fun injectMusicPlayerFragment()
}
