/*
 * Walks the list by index from 0 while index stays below size().
 */
package iterators

class IndexedListIterator(private val list: IndexedList<Any>) : Iterator<Any> {
    private var index = 0

    override fun hasNext(): Boolean = index < list.size()

    override fun next(): Any = list[index++]
}
