package app.data.repository

import android.util.Log
import app.database.RecentDao
import app.database.RecentFile
import app.domain.repository.RecentRepository

/**
 * Passes every call straight to RecentDao, adding no checks or transformation.
 */
class RecentFilesRepositoryImpl(
    private val recentDao: RecentDao
) : RecentRepository {

    override suspend fun insertRecents(recentFiles: List<RecentFile>) {
        Log.d("TAG", "insert: ")
        recentDao.insertRecents(recentFiles)
    }

    override suspend fun deleteRecent(filePath: String) {
        recentDao.deleteRecent(filePath)
    }

    /**
     * Not a suspend function; it returns whatever recentDao.get() returns.
     */
    override fun get() = recentDao.get()

    override suspend fun loadRecentByPath(filePath: String) = recentDao.loadRecentByPath(filePath)

    override suspend fun updateRecent(
        oldPath: String,
        filePath: String,
        fileName: String
    ) {
        recentDao.updateRecent(oldPath, filePath, fileName)
    }


    /**
     * The whole list goes to the DAO in one call.
     */
    override suspend fun replaceRecents(recentFiles: ArrayList<RecentFile>) {
        recentDao.replaceRecents(recentFiles)
    }
}
