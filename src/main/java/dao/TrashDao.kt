/*
 * Reads and writes the rows of the TRASH table through the database's writable and readable
 * handles, turning each TrashEntity into a ContentValues row with values and back with read. Every
 * write ends with db.changed(TRASH), the same table name that get hands to db.observe for its
 * query. The suspend methods do their work on Dispatchers.IO, while insert and insertAll run on
 * the caller's thread.
 */
package dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.database.AppDatabase
import app.database.AppDatabase.Companion.TRASH
import app.database.TrashEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/** The trash records, newest first. A trash path already recorded is replaced. */
class TrashDao(private val db: AppDatabase) {

    /**
     * All rows go in one transaction: if any insert throws, endTransaction rolls back the rows
     * written so far, the exception leaves the method, and changed is not called.
     */
    fun insertAll(trashEntity: List<TrashEntity>) {
        val database = db.writableDatabase
        database.beginTransaction()
        try {
            for (entity in trashEntity) {
                database.insertWithOnConflict(TRASH, null, values(entity), SQLiteDatabase.CONFLICT_REPLACE)
            }
            // Without this mark, endTransaction would roll back every insert of the batch.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        db.changed(TRASH)
    }

    fun insert(trashEntity: TrashEntity): Long {
        // The result is the new row's id, or -1 when SQLite reports an error.
        val id = db.writableDatabase.insertWithOnConflict(TRASH, null, values(trashEntity), SQLiteDatabase.CONFLICT_REPLACE)
        db.changed(TRASH)
        return id
    }

    suspend fun deleteAll(): Int = withContext(Dispatchers.IO) {
        db.writableDatabase.delete(TRASH, null, null).also { db.changed(TRASH) }
    }

    /** Deletes the records with the given ids; returns how many went. */
    suspend fun delete(ids: List<Long>): Int = withContext(Dispatchers.IO) {
        // One delete per id, each giving 0 or 1 for an id column, so ids [3, 3, 9] with rows 3 and
        // 9 present sum to 2; an empty list gives 0 and still calls changed.
        ids.sumOf { db.writableDatabase.delete(TRASH, "id = ?", arrayOf(it.toString())) }
            .also { db.changed(TRASH) }
    }

    suspend fun count(): Int = withContext(Dispatchers.IO) {
        // COUNT(*) always yields exactly one row, so moveToFirst succeeds even on an empty table
        // and the result is 0.
        db.readableDatabase.rawQuery("SELECT COUNT(*) FROM $TRASH", null).use { it.moveToFirst(); it.getInt(0) }
    }

    fun get(): Flow<MutableList<TrashEntity>> = db.observe(TRASH) {
        // Each step of generateSequence advances the cursor; the first false from moveToNext gives
        // null, which ends the sequence before use closes the cursor.
        db.readableDatabase.rawQuery("SELECT * FROM $TRASH ORDER BY id DESC", null).use { c ->
            generateSequence { if (c.moveToNext()) read(c) else null }.toMutableList()
        }
    }

    private fun values(e: TrashEntity) = ContentValues().apply {
        // An id of 0 is not written, so the column takes whatever the table gives it; any other id
        // is written as given.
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
     * Columns are found by name, so their order in the table does not matter; a missing column
     * makes getColumnIndexOrThrow throw IllegalArgumentException.
     */
    private fun read(c: Cursor) = TrashEntity(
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
