/*
 * Declares the trash record store: single and batch inserts, a flow of all records, and suspending
 * deletes and a count.
 */
package app.repository

import app.database.TrashEntity
import kotlinx.coroutines.flow.Flow

/** The trash records, newest first. */
interface TrashRepository {
    fun insertAll(trashEntity: ArrayList<TrashEntity>)

    fun insert(trashEntity: TrashEntity)

    suspend fun deleteAll(): Int

    fun get(): Flow<MutableList<TrashEntity>>

    suspend fun delete(ids: List<Long>): Int

    suspend fun count(): Int
}
