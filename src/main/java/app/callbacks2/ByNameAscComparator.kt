package app.callbacks2

import app.ui.base.FileItem

/** Orders files by title, A to Z, ignoring case; a missing title counts as empty. */
class ByNameAscComparator<T : FileItem> : Comparator<T> {
    override fun compare(a: T, b: T): Int = (a.title ?: "").compareTo(b.title ?: "", ignoreCase = true)
}
