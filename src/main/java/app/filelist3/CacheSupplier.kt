/*
 * Each call builds a new String BoundedCache created with 20.
 */
package app.filelist3

import iterators.BoundedCache

object CacheSupplier : () -> BoundedCache<String> {

  override operator fun invoke(): BoundedCache<String> {
    return BoundedCache(20)
  }
}
