/*
 * Runs the Dropbox OAuth2 PKCE sign-in from an Android screen and stores the credential it yields.
 * startLink checks that exactly one activity in this app's own package handles the app-key URI
 * scheme, starts the SDK flow and sets authStarted. onResume, called when the screen comes back,
 * reads the SDK's credential only while that flag is set. It clears the flag and saves the
 * credential as a string under the "credential" key in dropboxCredentialUtil's preferences, so
 * startLink must run before the onResume that collects the result.
 */
package jalmetor

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.util.UriSchemes
import com.dropbox.core.DbxHost
import com.dropbox.core.android.Auth
import com.dropbox.core.android.AuthActivity
import com.dropbox.core.oauth.DbxCredential

class DropboxOAuthHelper(
    val dropboxCredentialUtil: DropboxCredentialUtil,
    val dropboxAppConfig: DropboxAppConfig,
) {

    /**
     * Cleared by the first onResume after startLink, so a credential is read at most once per link
     * attempt and other resumes do nothing.
     */
    private var authStarted = false

    fun onResume() {
        if (authStarted) {
            val credential = Auth.getDbxCredential()
            Log.d("dropboxOAuthUtil", "onResume: authDbxCredential $credential")
            authStarted = false
            // A null credential leaves any credential stored earlier in place.
            if (credential == null) return
            Log.d("j", "Storing credential in Shared Preferences")
            val prefsEditor = dropboxCredentialUtil.prefs.edit()
            // Written with the SDK's own serializer so the stored string can be read back as a
            // DbxCredential.
            prefsEditor.putString("credential", DbxCredential.Writer.writeToString(credential))
            prefsEditor.apply()
        }

    }

    fun startLink(context: Context) {
        val appKey = dropboxAppConfig.appKey
        // Exactly one activity of this app has to handle the "db-<appKey>" scheme
        val urlSchemeCheckIntent = Intent(Intent.ACTION_VIEW)
        val scheme = UriSchemes.build("db-", appKey!!)
        urlSchemeCheckIntent.data = Uri.parse(scheme + "://1/connect")
        // Lists every installed activity that would open the connect URI; none at all means this
        // app's manifest has no handler for the scheme.
        val list = context.packageManager.queryIntentActivities(urlSchemeCheckIntent, 0)
        if (list.size == 0) {
            val message = "URI scheme in your app's manifest is not set up correctly. You should have a " +
                    AuthActivity::class.java.name + " " +
                    "with the scheme: " + scheme
            throw IllegalStateException(message)
        }
        val canAuthenticate: Boolean
        // Several handlers mean another app also claims the scheme, so the user is warned and no
        // flow starts.
        if (list.size > 1) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle("Security alert")
            builder.setMessage(
                "Another app on your phone may be trying to pose as the app " +
                        "you are currently using. The malicious app can't access " +
                        "your account, but linking to Dropbox has been disabled as " +
                        "a precaution. Please contact support@dropbox.com."
            )
            builder.setPositiveButton("OK", null)
            builder.show()
            canAuthenticate = false
        } else {
            val resolveInfo = list[0]
            // With a single handler, it must belong to this app's package; otherwise an exception
            // is thrown and nothing starts.
            val ownsScheme = resolveInfo?.activityInfo != null &&
                    context.packageName == resolveInfo.activityInfo.packageName
            if (!ownsScheme) {
                val message2 = "There must be a " + AuthActivity::class.java.name + " " +
                        "within your app's package registered for your URI scheme (" +
                        scheme +
                        "). However, it appears that an activity in a different " +
                        "package is registered for that scheme instead. If you have " +
                        "multiple apps that all want to use the same access" +
                        "token pair, designate one of them to do authentication and have the other apps " +
                        "launch it and then retrieve the token pair from it."
                throw IllegalStateException(message2)
            }
            canAuthenticate = true
        }
        if (canAuthenticate) {
            if (appKey == null) {
                throw IllegalArgumentException("'appKey' can't be null")
            }
            // No scopes are requested, and the hosts are the API, content, web and notify
            // endpoints passed to the SDK.
            val scopeList = emptyList<String>()
            val dbxhosts = DbxHost(
                "api.dropboxapi.com",
                "content.dropboxapi.com",
                "www.dropbox.com",
                "notify.dropboxapi.com"
            )
            // The SDK hands AuthActivity these parameters (its request config sends the token
            // request where the dropbox_server setting says) and starts it.
            Auth.startOAuth2PKCE(context, appKey, dropboxAppConfig.requestConfig, dbxhosts, scopeList)
        }
        // Also set on the warning path, so the next onResume still asks the SDK for a credential.
        authStarted = true
    }
}
