package app.callbacks2

import app.ui.base.FileItem

/** Orders files by title, Z to A, ignoring case; a missing title counts as empty. */
class ByNameDescComparator<T : FileItem> : Comparator<T> {
    override fun compare(a: T, b: T): Int = (b.title ?: "").compareTo(a.title ?: "", ignoreCase = true)
}
