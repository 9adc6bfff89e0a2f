package app.data.repository

import dao.TrashDao
import app.database.TrashEntity
import app.repository.TrashRepository
import kotlinx.coroutines.flow.Flow

/**
 * Pass-through to TrashDao; only deleteAll, delete and count suspend, and get returns the DAO's Flow as is.
 */
class TrashRepositoryImpl(val trashDao: TrashDao) : TrashRepository {
    override fun insertAll(trashEntity: ArrayList<TrashEntity>) {
        trashDao.insertAll(trashEntity)
    }

    override fun insert(trashEntity: TrashEntity) {
        trashDao.insert(trashEntity)
    }

    override suspend fun deleteAll(): Int {
        return trashDao.deleteAll()
    }

    override fun get(): Flow<MutableList<TrashEntity>> {
        return trashDao.get()
    }

    override suspend fun delete(ids: List<Long>): Int {
        return trashDao.delete(ids)
    }

    override suspend fun count(): Int {
        return trashDao.count()
    }
}
