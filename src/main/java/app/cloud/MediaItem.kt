package app.cloud

import app.ui.base.FileItem

/** A video file; extension is the file's extension without the dot, such as "mp4". */
class MediaItem(var extension: String = "") : FileItem() {
    /** The file's name, as the video lists show it. */
    val name: String? get() = title
}
