package iterators

/** Iterates an [IndexedList] by index. */
operator fun IndexedList<Any>.iterator(): IndexedListIterator = IndexedListIterator(this)
