package app.callbacks2

import app.ui.base.FileItem

/** Orders files by date modified, newest first; a missing date counts as 0. */
class ByDateDescComparator<T : FileItem> : Comparator<T> {
    override fun compare(a: T, b: T): Int = (b.dateModified ?: 0L).compareTo(a.dateModified ?: 0L)
}
