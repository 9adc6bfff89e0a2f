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
}
