/*
 * Adapts a lambda to app.storage.CorruptionHandler, returning whatever produceNewData builds from
 * each corruption exception.
 */
package app.datastore

import androidx.datastore.core.CorruptionException

class CorruptionHandler<T>(val produceNewData: (CorruptionException) -> T) : app.storage.CorruptionHandler<T> {
    override fun handleCorruption(ex: CorruptionException): T {
        return produceNewData(ex)
    }
}
