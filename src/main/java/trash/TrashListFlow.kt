/*
 * Adapts a flow of TrashEntity lists into a flow of TrashFolderItem lists, copying each entity
 * field by field.
 */
package trash

import app.cloud.TrashFolderItem
import app.database.TrashEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrashListFlow(
    private val list: Flow<List<TrashEntity>>
) : Flow<List<TrashFolderItem>> {
    override suspend fun collect(collector: FlowCollector<List<TrashFolderItem>>) {
        val flow = list
        flow.collect(
            object : FlowCollector<List<TrashEntity>> {
                // Each upstream list is converted whole, in order, and re-emitted; an empty list
                // stays empty. Each collect collects the source again.
                override suspend fun emit(value: List<TrashEntity>) {
                    collector.emit(
                        value = value.map {
                            TrashFolderItem(
                                it.id, it.name, it.originalPath, it.trashPath, it.sizeInBytes, it.dateModified, it.extension, it.type
                            )
                        }
                    )
                }
            }
        )
    }
}
