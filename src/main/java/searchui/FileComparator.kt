package searchui

import app.ui.base.FileItem

/** Orders search results by name, A to Z ignoring case, then by path. */
class FileComparator : Comparator<FileItem> {
    override fun compare(a: FileItem, b: FileItem): Int {
        val byName = (a.title ?: "").compareTo(b.title ?: "", ignoreCase = true)
        return if (byName != 0) byName else (a.path ?: "").compareTo(b.path ?: "")
    }
}
