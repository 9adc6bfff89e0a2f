package storage

import android.database.Cursor

object CursorUtils {
    /** The long in the named column of the cursor's current row; 0 when the column is absent or null. */
    fun getLongValue(cursor: Cursor, column: String): Long {
        val index = cursor.getColumnIndex(column)
        return if (index < 0 || cursor.isNull(index)) 0L else cursor.getLong(index)
    }
}
