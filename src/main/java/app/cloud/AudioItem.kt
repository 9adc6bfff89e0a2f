package app.cloud

import app.ui.base.FileItem

/**
 * An audio file; extension is the file's extension without the dot, albumId the MediaStore album
 * (its art is content://media/external/audio/albumart/albumId), artist the artist's name and
 * duration the play time in milliseconds, 0 when unknown. An item standing for a folder of songs
 * counts them in songCount (0 for a song).
 */
class AudioItem(
    var extension: String = "",
    var albumId: Long = 0L,
    var artist: String = "",
) : FileItem() {
    var duration: Long = 0L
    var songCount: Int = 0

    /** The file's name with its extension. */
    val name: String? get() = path?.substringAfterLast('/')
}
