package repository

import entity.FolderItem
import kotlinx.coroutines.flow.Flow

/** The files hidden in the safe folder, newest first. */
interface SafeFolderRepository {
    fun insertAll(safeFolderEntity: ArrayList<FolderItem>)

    suspend fun deleteAll(): Int

    fun insert(safeFolderEntity: FolderItem): Long

    suspend fun delete(ids: List<Long>): Int

    suspend fun count(): Long

    fun get(): Flow<MutableList<FolderItem>>

    suspend fun fetchSize(): Long?
}
