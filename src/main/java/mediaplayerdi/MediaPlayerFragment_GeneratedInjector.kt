package mediaplayerdi

/** The media player fragment's injector; nothing is injected. */
interface MediaPlayerFragment_GeneratedInjector {
    fun injectMediaPlayerFragment()
}
