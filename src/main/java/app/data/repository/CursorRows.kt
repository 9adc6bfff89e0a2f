package app.data.repository

import android.database.Cursor
import android.database.MatrixCursor

/**
 * A copy of every row, taken while the loader still owns this cursor, so that the mapping on
 * another thread reads and closes the copy. A closed cursor is handed back as it is.
 */
fun Cursor.copyRows(): Cursor {
    if (isClosed) return this
    val copy = MatrixCursor(columnNames, count)
    moveToPosition(-1)
    while (moveToNext()) {
        copy.addRow(Array<Any?>(columnCount) { i ->
            when (getType(i)) {
                Cursor.FIELD_TYPE_NULL -> null
                Cursor.FIELD_TYPE_INTEGER -> getLong(i)
                Cursor.FIELD_TYPE_FLOAT -> getDouble(i)
                Cursor.FIELD_TYPE_BLOB -> getBlob(i)
                else -> getString(i)
            }
        })
    }
    moveToPosition(-1)
    return copy
}
