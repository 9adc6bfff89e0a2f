/*
 * Keeps the recent-files records by handing saves, renames, deletions and path lookups to
 * RecentDao, with get returning whatever the DAO's get returns.
 */
package app.data.repository

import android.util.Log
import app.database.RecentDao
import app.database.ZipFileRecord
import repository.RecentRepository

/**
 * Passes every call straight to RecentDao, adding no checks; exists only tells whether the DAO found the path.
 */
class RecentFilesRepositoryImpl(
    private val recentDao: RecentDao
) : RecentRepository {

    override suspend fun saveAll(recentFiles: List<ZipFileRecord>) {
        // Logs a fixed debug line before every insert.
        Log.d("TAG", "insert: ")
        recentDao.insertRecents(recentFiles)
    }

    override suspend fun removeStale(filePath: String) {
        recentDao.deleteRecent(filePath)
    }

    override fun get() = recentDao.get()

    /**
     * True when the DAO returns any record for the path.
     */
    override suspend fun exists(filePath: String) = recentDao.loadRecentByPath(filePath) != null

    override suspend fun rename(
        oldPath: String,
        filePath: String,
        fileName: String
    ) {
        // The arguments reach the DAO in the same order: old path, new path, new name.
        recentDao.updateRecent(oldPath, filePath, fileName)
    }


    override suspend fun delete(recentFiles: ArrayList<ZipFileRecord>) {
        recentDao.deleteRecents(recentFiles)
    }
}
