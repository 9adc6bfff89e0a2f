package app.callbacks2

import app.ui.base.FileItem

/** Orders files by date modified, oldest first; a missing date counts as 0. */
class ByDateAscComparator<T : FileItem> : Comparator<T> {
    override fun compare(a: T, b: T): Int = (a.dateModified ?: 0L).compareTo(b.dateModified ?: 0L)
}
