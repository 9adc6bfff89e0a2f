/*
 * Implements SafeFolderRepository over a SafeFolderDao for FolderItem records. Callers get insert
 * ids, delete counts and sizes straight from the DAO. get hands back the DAO's Flow, so updates
 * arrive as the DAO emits them.
 */
package app.data.repository

import dao.SafeFolderDao
import entity.FolderItem
import kotlinx.coroutines.flow.Flow
import repository.SafeFolderRepository

/**
 * Pass-through to SafeFolderDao; each result is returned unchanged, and only deleteAll, count and
 * fetchSize suspend.
 */
class SafeFolderRepositoryImpl(val safeFolderDao: SafeFolderDao) : SafeFolderRepository {
    override fun insertAll(safeFolderEntity: ArrayList<FolderItem>) {
        safeFolderDao.insertAll(safeFolderEntity)
    }

    override suspend fun deleteAll(): Int {
        return safeFolderDao.deleteAll()
    }

    override fun insert(safeFolderEntity: FolderItem): Long {
        return safeFolderDao.insert(safeFolderEntity)
    }

    override suspend fun delete(ids: List<Long>): Int {
        return safeFolderDao.delete(ids)
    }

    override suspend fun count(): Long {
        return safeFolderDao.count()
    }

    /**
     * No copying or mapping happens here; collectors read the DAO's Flow directly.
     */
    override fun get(): Flow<MutableList<FolderItem>> {
        return safeFolderDao.get()
    }

    /**
     * A null from the DAO reaches the caller unchanged.
     */
    override suspend fun fetchSize(): Long? {
        return safeFolderDao.fetchSize()
    }
}
