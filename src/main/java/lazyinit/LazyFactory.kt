package lazyinit

/** Values made on first use. */
object LazyFactory {
    fun <T> create(supplier: () -> T): Lazy<T> = lazy(supplier)
}
