package jalmetor

import android.content.Context
import android.content.SharedPreferences
import com.dropbox.core.oauth.DbxCredential
import com.dropbox.core.v2.DbxClientV2

/** Where the linked Dropbox account's credential is kept. */
class DropboxCredentialUtil(context: Context) {
    private val appContext: Context = context.applicationContext

    val prefs: SharedPreferences = context.getSharedPreferences("dropbox_credential", Context.MODE_PRIVATE)

    /** A client of the linked account (the stored credential) on the app's Dropbox server, or null when none is linked. */
    fun client(): DbxClientV2? = prefs.getString("credential", null)?.let {
        DbxClientV2(DropboxAppConfig(appContext).requestConfig, DbxCredential.Reader.readFully(it))
    }
}
