package app.cloud

import app.ui.base.FileItem

/** An image file; extension is the file's extension without the dot, such as "jpg". */
class ImageItem(var extension: String = "") : FileItem() {
    /** The file's name, as the image lists show it. */
    val name: String? get() = title
}
