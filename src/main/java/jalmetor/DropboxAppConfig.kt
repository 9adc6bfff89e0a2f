package jalmetor

import android.content.Context
import app.callbacks2.PreferenceStore
import com.dropbox.core.DbxRequestConfig
import com.filemanager.managefile.fileexplorer.fileextractor.R

/** The app's Dropbox registration: its app key, and how its requests reach Dropbox. */
class DropboxAppConfig(context: Context) {
    val appKey: String? = context.getString(R.string.dropbox_app_key)

    /** Dropbox's own hosts, or the server the dropbox_server setting names. */
    val requestConfig: DbxRequestConfig = DbxRequestConfig.newBuilder(context.getString(R.string.app_name)).let { builder ->
        PreferenceStore.dropboxServerUrl()?.let { builder.withHttpRequestor(DropboxServerRequestor(it)) } ?: builder
    }.build()
}
