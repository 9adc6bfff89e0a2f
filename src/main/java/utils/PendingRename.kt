package utils

import android.content.ContextWrapper
import app.data.repository.RecentFilesRepositoryImpl
import app.database.AppDatabase
import java.io.File

/**
 * A rename made through a document tree, where the file API could not make it: what the app
 * keeps about the old path (its recent-files entry) moves to the new path when
 * PendingItemStore.add carries it out.
 */
class PendingRename(private val context: ContextWrapper, val oldPath: String, val newPath: String) {

    suspend fun apply() {
        RecentFilesRepositoryImpl(AppDatabase.getInstance(context).recentDao())
            .rename(oldPath, newPath, File(newPath).name)
    }
}
