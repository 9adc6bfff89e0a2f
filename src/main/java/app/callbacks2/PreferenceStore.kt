package app.callbacks2

import android.content.Context
import android.content.SharedPreferences
import com.melvalio.example.FileManagerApp

/**
 * The app's settings, in the application's default SharedPreferences file. Keys are the ones the
 * screens read and write (first_time, isLanguageSet, app_language, is_consent_done, ...).
 */
object PreferenceStore {

    private const val PERMISSION_FLAG = "permission_flag"
    private const val CONSENT_DONE = "is_consent_done"

    val sharedPreferences: SharedPreferences
        get() = FileManagerApp.instance!!.let {
            it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE)
        }

    fun getData(key: String): Boolean = sharedPreferences.getBoolean(key, false)

    fun saveData(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()

    fun isFlagSet(key: String): Boolean = getData(key)

    fun getBoolean(key: String): Boolean = getData(key)

    /** True once the storage-permission step has been passed (or must be run again when false). */
    fun hasPermissionFlag(): Boolean = getData(PERMISSION_FLAG)

    fun setPermissionFlag(granted: Boolean) = saveData(PERMISSION_FLAG, granted)

    fun isConsentGiven(): Boolean = getData(CONSENT_DONE)

    /** Saves the picked language (an index into LanguageList.languageCodes()) and marks it set. */
    fun setLanguage(language: Int) =
        sharedPreferences.edit().putInt("app_language", language).putBoolean("isLanguageSet", true).apply()

    /** Ads are loaded only after the consent step has stored a positive answer. */
    fun canLoadAds(): Boolean = isConsentGiven()

    val preferences: SharedPreferences
        get() = sharedPreferences

    /** How the category lists lay out their files: "LIST" (the default) or "GRID". */
    fun viewMode(): String = sharedPreferences.getString("view_mode", "LIST")!!

    /** The grid's column count when viewMode is GRID: "COLUMN_2", "COLUMN_3" (default), "COLUMN_4" or "COLUMN_6". */
    fun gridColumns(): String = sharedPreferences.getString("grid_columns", "COLUMN_3")!!

    fun showSize(): Boolean = sharedPreferences.getBoolean(SHOW_SIZE, true)

    fun showDate(): Boolean = sharedPreferences.getBoolean(SHOW_DATE, true)

    fun showDateTime(): Boolean = showDate()

    fun showThumbnails(): Boolean = sharedPreferences.getBoolean(SHOW_THUMBNAILS, true)

    /** Cuts long file names in the lists to 15 characters when set. */
    fun limitNameLength(): Boolean = sharedPreferences.getBoolean(LIMIT_NAME_LENGTH, false)

    /** The Others screen's sort direction: 0 ascending, 1 descending. */
    fun getOtherSortOrder(): Int = sharedPreferences.getInt("other_sort_order", 0)

    fun sortDirection(): Int = getOtherSortOrder()

    fun getVideoSortOrder(): Int = sharedPreferences.getInt("video_sort_order", 0)

    /** The sort direction of the category screens without their own (zip/apk among them): 0 ascending, 1 descending. */
    fun getSortOrder(): Int = sharedPreferences.getInt("sort_order", 0)

    /** 1 for descending, otherwise ascending: the images' sort order. */
    fun imageSortOrder(): Int = sharedPreferences.getInt("image_sort_order", 0)
    /** The safe folder's lock: -1 while none is set, else lockscreen.Model's PIN (0) or pattern (1). */
    fun getSavedLockType(): Int = sharedPreferences.getInt("lock_type", -1)

    fun setLockState(lockType: Int) = sharedPreferences.edit().putInt("lock_type", lockType).apply()

    /** The PIN, or the pattern as PatternLockUtils writes it. */
    fun getLockPassword(): String = sharedPreferences.getString("lock_password", "") ?: ""

    fun setLockPassword(password: String) = sharedPreferences.edit().putString("lock_password", password).apply()

    /** Whether the lock screen first offers the device's biometric unlock. */
    fun isBiometricEnabled(): Boolean = getData("biometric_enabled")

    /** What the file lists show (the file-list settings): thumbnails, sizes, dates, whole names. */
    const val SHOW_THUMBNAILS = "show_thumbnails"
    const val SHOW_SIZE = "show_size"
    const val SHOW_DATE = "show_date"
    const val LIMIT_NAME_LENGTH = "limit_name_length"

    /** The past searches, newest first (the search screen keeps five). */
    fun getSearchHistory(): ArrayList<String> {
        val saved = org.json.JSONArray(sharedPreferences.getString("search_history", "[]"))
        return ArrayList((0 until saved.length()).map { saved.getString(it) })
    }

    fun setSearchHistory(history: List<String?>) =
        sharedPreferences.edit().putString("search_history", org.json.JSONArray(history.filterNotNull()).toString()).apply()

    fun getSharedPrefs(): SharedPreferences = sharedPreferences

    fun putBoolean(key: String, value: Boolean) = saveData(key, value)

    /** The category lists' layout, as viewMode(). */
    val listType: String
        get() = viewMode()

    /** The grid's columns, as gridColumns(). */
    val columnSize: String
        get() = gridColumns()

    /** The recent screen's layout: "LIST", or "GRID" (also when never set). */
    fun recentViewType(): String = sharedPreferences.getString("recent_view_type", "GRID") ?: "GRID"

    fun setRecentViewType(viewType: String) =
        sharedPreferences.edit().putString("recent_view_type", viewType).apply()

    /** The recent files' sort key: 0 name, 1 date, 2 size, 3 type (SortType's ordinal). */
    fun setRecentSortType(sortType: Int) = sharedPreferences.edit().putInt("recent_sort_by", sortType).apply()

    /** The recent files' sort order: 0 ascending, 1 descending (SortOrder's ordinal). */
    fun setRecentSortOrder(sortOrder: Int) = sharedPreferences.edit().putInt("recent_sort_order", sortOrder).apply()
    /** NotificationHelper's form: the one store, whatever the context. */
    @Suppress("UNUSED_PARAMETER")
    fun getInstance(context: Context): PreferenceStore = this

    val sharedPref: SharedPreferences
        get() = sharedPreferences

    /** Premium while the purchase billing reported holds in this process, so ads are off. */
    fun isPremium(): Boolean = !app.ads.AdManager.adsEnabled

    /** The saved FTP server, as ftp://user:password@host:port, or null when none is saved. */
    fun ftpServerUrl(): String? = sharedPreferences.getString("ftp_server", null)

    /** Where the Drive client sends its calls (the drive_server setting), or null for Google's own service. */
    fun driveServerUrl(): String? = sharedPreferences.getString("drive_server", null)

    /** Where the Dropbox client sends its calls (the dropbox_server setting), or null for Dropbox's own hosts. */
    fun dropboxServerUrl(): String? = sharedPreferences.getString("dropbox_server", null)

    /** The app-open ad may be shown once ads may be loaded (the consent step stored a yes). */
    fun canShowAppOpenAd(): Boolean = canLoadAds()
    /** Where the OneDrive client sends its calls (the onedrive_server setting), or null for Microsoft's own service. */
    fun oneDriveServerUrl(): String? = sharedPreferences.getString("onedrive_server", null)
}
