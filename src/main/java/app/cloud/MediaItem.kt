package app.cloud

import app.ui.base.FileItem

/** A video file; extension is the file's extension without the dot, such as "mp4". */
class MediaItem(var extension: String = "") : FileItem()
