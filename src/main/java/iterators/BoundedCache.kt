package iterators

/** A map that keeps at most capacity entries, dropping the least recently used one past that. */
class BoundedCache<T>(private val capacity: Int) : LinkedHashMap<T, T>(capacity, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<T, T>?): Boolean = size > capacity
}
