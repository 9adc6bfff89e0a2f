package context

import android.content.Context
import android.content.SharedPreferences
import app.callbacks2.PreferenceStore

/**
 * The OneDrive session of the app: where its calls go (Microsoft Graph and its sign-in, or the
 * server the onedrive_server setting names) and the access token the sign-in gave, kept in the
 * app's "onedrive" preferences.
 */
open class AppContextHolder(context: Context) {

    private val prefs: SharedPreferences = context.applicationContext.getSharedPreferences("onedrive", Context.MODE_PRIVATE)

    private val server: String? = PreferenceStore.oneDriveServerUrl()?.trimEnd('/')

    /** The drive API's base, up to and with its version. */
    val apiUrl: String = (server ?: "https://graph.microsoft.com") + "/v1.0"

    /** The sign-in service's token endpoint. */
    val tokenUrl: String = (server ?: "https://login.microsoftonline.com/common") + "/oauth2/v2.0/token"

    var accessToken: String?
        get() = prefs.getString("token", null)
        set(value) {
            prefs.edit().apply { if (value == null) remove("token") else putString("token", value) }.commit()
        }
}
