package jalmetor

import android.content.Context
import android.content.SharedPreferences

/** Where the linked Dropbox account's credential is kept. */
class DropboxCredentialUtil(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("dropbox_credential", Context.MODE_PRIVATE)
}
