package app.filetype

/** A kind of file, told by its name, with the icon that stands for it in lists. */
interface FileFilter {
    fun matches(fileName: String): Boolean

    fun getIconResId(): Int
}
