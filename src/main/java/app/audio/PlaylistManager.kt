package app.audio

import app.cloud.MediaItem

/** The videos a player goes through in order, and which one (by path, uri) is playing. */
class PlaylistManager {

    var items: List<MediaItem> = emptyList()

    /** The path of the item playing now. */
    var uri: String? = null

    fun currentIndex(): Int = items.indexOfFirst { it.path == uri }

    fun hasNext(): Boolean = currentIndex().let { it >= 0 && it < items.size - 1 }

    /** The item that plays after the current one, if any. */
    val pendingItem: MediaItem?
        get() = if (hasNext()) items[currentIndex() + 1] else null
}
