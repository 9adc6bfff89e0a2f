package app.callbacks2

import app.ui.base.FileItem

/** Orders files by size, smallest first; a missing size counts as 0. */
class BySizeAscComparator<T : FileItem> : Comparator<T> {
    override fun compare(a: T, b: T): Int = (a.size ?: 0L).compareTo(b.size ?: 0L)
}
