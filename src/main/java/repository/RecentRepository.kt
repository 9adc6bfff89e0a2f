package repository

import app.database.ZipFileRecord
import kotlinx.coroutines.flow.Flow

/** The recent files store, newest first; one record per path. */
interface RecentRepository {
    suspend fun saveAll(recentFiles: List<ZipFileRecord>)

    suspend fun removeStale(filePath: String)

    fun get(): Flow<List<ZipFileRecord>>

    suspend fun exists(filePath: String): Boolean

    suspend fun rename(oldPath: String, filePath: String, fileName: String)

    suspend fun delete(recentFiles: ArrayList<ZipFileRecord>)
}
