/*
 * Adapts an upstream flow of record lists into a flow of RecentItem lists by copying seven fields
 * from each record. The work is lazy: collect subscribes to upstream through a forwarding
 * collector, which converts each list before emitting it downstream.
 */
package app.recent.usecase

import app.cloud.RecentItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.database.ZipFileRecord

// Maps each emitted list of stored records to a list of recent items.
class RecentItemsFlow(
    val upstream: Flow<List<ZipFileRecord>>
) : Flow<List<RecentItem>> {

    override suspend fun collect(collector: FlowCollector<List<RecentItem>>) {
        upstream.collect(RecentMapCollector(collector))
    }

    class RecentMapCollector<T>(
        val collector: FlowCollector<List<RecentItem>>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            val entities = value as List<ZipFileRecord>
            // The list is sized to the record count, and an empty input still produces an empty
            // list downstream.
            val mapped = ArrayList<RecentItem>(entities.size)

            for (e in entities) {
                mapped.add(
                    RecentItem(
                        e.id,
                        e.name,
                        e.path,
                        e.size,
                        e.dateModified,
                        e.type,
                        e.dateAdded
                    )
                )
            }

            collector.emit(mapped)
        }
    }
}
