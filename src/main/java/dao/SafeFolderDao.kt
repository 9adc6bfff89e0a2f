/*
 * Keeps the safe-folder records in the SAFE_FOLDER table of AppDatabase's SQLite database. Each
 * method that deletes or inserts calls db.changed(SAFE_FOLDER) after its write, and get() observes
 * that same table name. The suspending methods switch to Dispatchers.IO themselves, while insert
 * and insertAll run on the caller's thread.
 */
package dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.database.AppDatabase
import app.database.AppDatabase.Companion.SAFE_FOLDER
import entity.FolderItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/** The files hidden in the safe folder, newest first. A hidden path already recorded is replaced. */
class SafeFolderDao(private val db: AppDatabase) {

    fun insertAll(safeFolderEntity: List<FolderItem>) {
        val database = db.writableDatabase
        // The whole batch is one transaction: if an insert throws, endTransaction runs without
        // setTransactionSuccessful and every row of the batch is rolled back.
        database.beginTransaction()
        try {
            for (item in safeFolderEntity) {
                database.insertWithOnConflict(SAFE_FOLDER, null, values(item), SQLiteDatabase.CONFLICT_REPLACE)
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        // This runs only after endTransaction, so the change is signalled once the rows are
        // committed; when an insert throws, it is never reached.
        db.changed(SAFE_FOLDER)
    }

    fun insert(safeFolderEntity: FolderItem): Long {
        // The new row id, or -1 when SQLite reports an error.
        val id = db.writableDatabase.insertWithOnConflict(SAFE_FOLDER, null, values(safeFolderEntity), SQLiteDatabase.CONFLICT_REPLACE)
        db.changed(SAFE_FOLDER)
        return id
    }

    suspend fun deleteAll(): Int = withContext(Dispatchers.IO) {
        // A null where clause deletes every row and returns how many there were.
        db.writableDatabase.delete(SAFE_FOLDER, null, null).also { db.changed(SAFE_FOLDER) }
    }

    /** Forgets the rows with these ids; returns how many went. */
    suspend fun delete(ids: List<Long>): Int = withContext(Dispatchers.IO) {
        val database = db.writableDatabase
        var count = 0
        database.beginTransaction()
        try {
            // Ids with no row add 0, so a duplicated id is counted once.
            for (id in ids) count += database.delete(SAFE_FOLDER, "id = ?", arrayOf(id.toString()))
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        db.changed(SAFE_FOLDER)
        count
    }

    suspend fun count(): Long = withContext(Dispatchers.IO) {
        // COUNT(*) always yields one row, so moveToFirst cannot fail here; an empty table gives 0.
        db.readableDatabase.rawQuery("SELECT COUNT(*) FROM $SAFE_FOLDER", null).use { it.moveToFirst(); it.getLong(0) }
    }

    /** The hidden files' total size; null when the safe folder is empty. */
    suspend fun fetchSize(): Long? = withContext(Dispatchers.IO) {
        db.readableDatabase.rawQuery("SELECT SUM(sizeInBytes) FROM $SAFE_FOLDER", null)
            .use { if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null }
    }

    fun get(): Flow<MutableList<FolderItem>> = db.observe(SAFE_FOLDER) {
        // Rows come out by id descending; the sequence ends at the first failed moveToNext, and
        // use closes the cursor after the list is built.
        db.readableDatabase.rawQuery("SELECT * FROM $SAFE_FOLDER ORDER BY id DESC", null).use { c ->
            generateSequence { if (c.moveToNext()) read(c) else null }.toMutableList()
        }
    }

    private fun values(e: FolderItem) = ContentValues().apply {
        // An id of 0 is left out, so SQLite assigns a new id; a nonzero id is written as given and
        // replaces the row holding it.
        if (e.id != 0L) put("id", e.id)
        put("name", e.name)
        put("originalPath", e.originalPath)
        put("trashPath", e.trashPath)
        put("sizeInBytes", e.sizeInBytes)
        put("dateModified", e.dateModified)
        put("extension", e.extension)
        put("type", e.type)
    }

    /**
     * Columns are found by name, so this order must follow FolderItem's constructor, not the
     * table's column order.
     */
    private fun read(c: Cursor) = FolderItem(
        c.getLong(c.getColumnIndexOrThrow("id")),
        c.getString(c.getColumnIndexOrThrow("name")),
        c.getString(c.getColumnIndexOrThrow("originalPath")),
        c.getString(c.getColumnIndexOrThrow("trashPath")),
        c.getLong(c.getColumnIndexOrThrow("sizeInBytes")),
        c.getLong(c.getColumnIndexOrThrow("dateModified")),
        c.getString(c.getColumnIndexOrThrow("extension")),
        c.getString(c.getColumnIndexOrThrow("type"))
    )
}
