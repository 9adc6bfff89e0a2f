/*
 * Reads and writes the recent table through AppDatabase's helper. Every write runs on the IO
 * dispatcher and then bumps the table's version, which makes each Flow from get run its query
 * again. Reads by path go straight to the database and leave that version alone.
 */
package app.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.database.AppDatabase.Companion.RECENT
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/** Recent files, one row per path, newest first. */
class RecentDao(private val db: AppDatabase) {

    /** A path already listed is replaced, so it moves to the top; each row gets a new id (the record's own id is not stored). */
    suspend fun insertRecents(recentFiles: List<ZipFileRecord>) = write {
        // Records are inserted one by one with no enclosing transaction; CONFLICT_REPLACE first
        // deletes any older row with the same path.
        for (record in recentFiles) {
            val values = ContentValues().apply {
                put("name", record.name)
                put("path", record.path)
                put("size", record.size)
                put("dateModified", record.dateModified)
                put("type", record.type)
                put("dateAdded", record.dateAdded)
            }
            it.insertWithOnConflict(RECENT, null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }

    suspend fun deleteRecent(filePath: String) = write {
        it.delete(RECENT, "path = ?", arrayOf(filePath))
    }

    fun get(): Flow<List<ZipFileRecord>> = db.observe(RECENT) {
        // Ties on dateAdded are broken by id, so of two records added at the same instant the
        // later-inserted row comes first; generateSequence stops at the first failed moveToNext.
        db.readableDatabase.rawQuery("SELECT * FROM $RECENT ORDER BY dateAdded DESC, id DESC", null)
            .use { cursor -> generateSequence { if (cursor.moveToNext()) read(cursor) else null }.toList() }
    }

    suspend fun loadRecentByPath(filePath: String): ZipFileRecord? = withContext(Dispatchers.IO) {
        db.readableDatabase.rawQuery("SELECT * FROM $RECENT WHERE path = ?", arrayOf(filePath))
            .use { if (it.moveToFirst()) read(it) else null }
    }

    suspend fun updateRecent(oldPath: String, filePath: String, fileName: String) = write {
        val values = ContentValues().apply {
            put("path", filePath)
            put("name", fileName)
        }
        // Renaming onto a path already listed removes that other row, because path is UNIQUE and
        // the conflict rule is REPLACE; an oldPath that is not listed changes nothing.
        it.updateWithOnConflict(RECENT, values, "path = ?", arrayOf(oldPath), SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Removes the given records (matched by path). */
    suspend fun deleteRecents(recentFiles: ArrayList<ZipFileRecord>) = write {
        for (record in recentFiles) {
            it.delete(RECENT, "path = ?", arrayOf(record.path))
        }
    }

    private suspend fun write(block: (SQLiteDatabase) -> Unit) {
        // changed runs only after the block returns; if the block throws, observers are not told.
        withContext(Dispatchers.IO) { block(db.writableDatabase) }
        db.changed(RECENT)
    }

    private fun read(c: Cursor) = ZipFileRecord(
        c.getLong(c.getColumnIndexOrThrow("id")),
        c.getString(c.getColumnIndexOrThrow("name")),
        c.getString(c.getColumnIndexOrThrow("path")),
        c.getLong(c.getColumnIndexOrThrow("size")),
        c.getLong(c.getColumnIndexOrThrow("dateModified")),
        c.getString(c.getColumnIndexOrThrow("type")),
        c.getLong(c.getColumnIndexOrThrow("dateAdded"))
    )
}
