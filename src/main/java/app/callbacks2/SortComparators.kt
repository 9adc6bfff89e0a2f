package app.callbacks2

import app.ui.base.FileItem

/** By title, ignoring case; a missing title sorts first. */
class ByNameAscComparator : Comparator<FileItem> {
    override fun compare(a: FileItem, b: FileItem): Int =
        (a.title ?: "").compareTo(b.title ?: "", ignoreCase = true)
}

class ByNameDescComparator : Comparator<FileItem> {
    override fun compare(a: FileItem, b: FileItem): Int = ByNameAscComparator().compare(b, a)
}

/** Oldest first; a missing date counts as 0. */
class ByDateAscComparator : Comparator<FileItem> {
    override fun compare(a: FileItem, b: FileItem): Int =
        (a.dateModified ?: 0L).compareTo(b.dateModified ?: 0L)
}

class ByDateDescComparator : Comparator<FileItem> {
    override fun compare(a: FileItem, b: FileItem): Int = ByDateAscComparator().compare(b, a)
}

/** Smallest first; a missing size counts as 0. */
class BySizeAscComparator : Comparator<FileItem> {
    override fun compare(a: FileItem, b: FileItem): Int = (a.size ?: 0L).compareTo(b.size ?: 0L)
}

class BySizeDescComparator : Comparator<FileItem> {
    override fun compare(a: FileItem, b: FileItem): Int = BySizeAscComparator().compare(b, a)
}
