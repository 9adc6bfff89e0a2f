/*
 * Wraps a fixed SQL string as a SqlBindable whose bind call passes no arguments, and provides
 * ArgBinder, which binds an array of values to a statement according to each value's type.
 */
package app.sqlite

import android.annotation.SuppressLint

class SqlQuery(
    override val query: String
) : SqlBindable {
    override fun bind(statement: SqliteStatement) =
        ArgBinder.bindArgs(statement, null)

    object ArgBinder {
        @SuppressLint("SyntheticAccessor")
        fun bindArgs(statement: SqliteStatement, args: Array<Any?>?): Unit {
            // A null array binds nothing, which SqlQuery.bind relies on.
            if (args == null) return
            args.withIndex().forEach { (index, arg) ->
                val sqlIndex = index + 1
                when (arg) {
                    null -> statement.bindNull(sqlIndex)
                    is ByteArray -> statement.bindBlob(sqlIndex, arg)
                    is Float -> statement.bindDouble(arg.toDouble(), sqlIndex)
                    is Double -> statement.bindDouble(arg, sqlIndex)
                    is Long -> statement.bindLong(sqlIndex, arg)
                    is Int -> statement.bindLong(sqlIndex, arg.toLong())
                    is Short -> statement.bindLong(sqlIndex, arg.toLong())
                    is Byte -> statement.bindLong(sqlIndex, arg.toLong())
                    is String -> statement.bindString(sqlIndex, arg)
                    is Boolean -> statement.bindLong(sqlIndex, if (arg) 1L else 0L)
                    else -> throw IllegalArgumentException(
                        "Cannot bind $arg at index $sqlIndex " +
                                "Supported types: Null, ByteArray, Float, Double, Long, Int, " +
                                "Short, Byte, String"
                    )
                }
            }
        }
    }
}
