package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import dao.SafeFolderDao
import dao.TrashDao
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * The app's SQLite store: recent files, the trash and the safe folder. A table's observers run
 * their query again after every write to that table.
 */
class AppDatabase private constructor(private val context: Context) :
    SQLiteOpenHelper(context, NAME, null, VERSION) {

    private val versions = ConcurrentHashMap<String, MutableStateFlow<Int>>()

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $RECENT (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, " +
                "path TEXT NOT NULL UNIQUE, size INTEGER NOT NULL, dateModified INTEGER NOT NULL, " +
                "type TEXT NOT NULL, dateAdded INTEGER NOT NULL)"
        )
        for (table in listOf(TRASH, SAFE_FOLDER)) {
            db.execSQL(
                "CREATE TABLE $table (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, " +
                    "originalPath TEXT NOT NULL, trashPath TEXT NOT NULL UNIQUE, " +
                    "sizeInBytes INTEGER NOT NULL, dateModified INTEGER NOT NULL, " +
                    "extension TEXT NOT NULL, type TEXT NOT NULL)"
            )
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun recentDao() = RecentDao(this)

    fun trashDao() = TrashDao(this)

    fun safeFolderDao() = SafeFolderDao(this)

    private fun version(table: String) = versions.getOrPut(table) { MutableStateFlow(0) }

    /** Tells the table's observers that its rows changed. */
    fun changed(table: String) {
        val state = version(table)
        synchronized(state) { state.value = state.value + 1 }
    }

    /** The query's result now, and again after each change to table, read on the IO threads. */
    fun <T> observe(table: String, query: () -> T): Flow<T> =
        version(table).map { query() }.flowOn(Dispatchers.IO)

    companion object {
        const val NAME = "file_manager.db"
        const val VERSION = 1
        const val RECENT = "recent"
        const val TRASH = "trash"
        const val SAFE_FOLDER = "safe_folder"

        @Volatile
        private var instance: AppDatabase? = null

        /** The application's database, opened once per application object. */
        fun getInstance(context: Context): AppDatabase {
            val app = context.applicationContext
            return instance?.takeIf { it.context === app } ?: synchronized(this) {
                instance?.takeIf { it.context === app } ?: AppDatabase(app).also { instance = it }
            }
        }
    }
}
