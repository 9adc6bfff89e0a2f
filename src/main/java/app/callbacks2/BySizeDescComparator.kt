package app.callbacks2

import app.ui.base.FileItem

/** Orders files by size, largest first; a missing size counts as 0. */
class BySizeDescComparator<T : FileItem> : Comparator<T> {
    override fun compare(a: T, b: T): Int = (b.size ?: 0L).compareTo(a.size ?: 0L)
}
