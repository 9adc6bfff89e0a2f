package app.data.repository

import dao.TrashDao
import entity.TrashEntity
import kotlinx.coroutines.flow.Flow
import repository.TrashRepository

/**
 * Pass-through to TrashDao; only deleteAll suspends, and get returns the DAO's Flow as is.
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
}
