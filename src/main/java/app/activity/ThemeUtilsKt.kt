package app.activity

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.callbacks2.PreferenceStore

/** The app's theme choices, as saved under "app_theme". */
const val THEME_LIGHT = "light"
const val THEME_DARK = "dark"
const val THEME_SYSTEM = "system"

/** Saves theme ("light", "dark" or "system") and puts it in force. */
fun setAppTheme(activity: Activity, theme: String) {
    PreferenceStore.sharedPreferences.edit().putString("app_theme", theme).apply()
    (activity as? AppCompatActivity)?.applyAppTheme()
}

/** Puts the saved theme in force in this activity (the system's until one is chosen). */
fun AppCompatActivity.applyAppTheme() {
    delegate.setLocalNightMode(
        when (PreferenceStore.sharedPreferences.getString("app_theme", THEME_SYSTEM)) {
            THEME_LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            THEME_DARK -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    )
}
