package trash

import app.cloud.TrashFolderItem
import app.database.TrashEntity
import vj.e_2
import vj.f_2

/**
 * Each upstream list is converted and emitted once, in order. An empty list yields an empty list.
 */
class TrashListFlow(
    private val list: e_2<List<TrashEntity>>
) : e_2<List<TrashFolderItem>> {
    override suspend fun collect(collector: f_2<List<TrashFolderItem>>) {
        val flow = list
        flow.collect(
            object : f_2<List<TrashEntity>> {
                override suspend fun emit(value: List<TrashEntity>) {
                    collector.emit(
                        value = value.map {
                            // Every field is copied one-to-one, in the same order as the entity.
                            TrashFolderItem(
                                it.id, it.path, it.folderName, it.fileName, it.thumbnailPath, it.tagColor, it.size, it.deleteTime
                            )
                        }
                    )
                }
            }
        )
    }
}
