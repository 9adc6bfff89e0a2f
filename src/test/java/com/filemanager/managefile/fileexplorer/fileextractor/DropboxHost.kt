package com.filemanager.managefile.fileexplorer.fileextractor

import com.dropbox.core.DbxRequestConfig
import jalmetor.DropboxServerRequestor
import com.dropbox.core.v2.DbxClientV2
import local.dropbox.LocalDropboxServer
import java.io.File

/**
 * The local Dropbox API replacement over folder, and a Dropbox client holding a token it issued,
 * sent there by the app's DropboxServerRequestor.
 */
class DropboxHost(val folder: File) {
    val server = LocalDropboxServer(folder)

    val client = DbxClientV2(DbxRequestConfig.newBuilder("filemanager").withHttpRequestor(DropboxServerRequestor(server.baseUrl)).build(), server.issueToken())

    /** Makes this server the app's Dropbox (the dropbox_server setting). */
    fun saveInApp(): DropboxHost {
        val app: android.content.Context = org.robolectric.RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit().putString("dropbox_server", server.baseUrl).commit()
        return this
    }

    /** The app keeps a credential this server issued, as a finished link leaves it (DropboxLinkTest). */
    fun linkInApp(): DropboxHost {
        saveInApp()
        val app: android.content.Context = org.robolectric.RuntimeEnvironment.getApplication()
        val credential = com.dropbox.core.oauth.DbxCredential(server.issueToken())
        jalmetor.DropboxCredentialUtil(app).prefs.edit().putString("credential", com.dropbox.core.oauth.DbxCredential.Writer.writeToString(credential)).commit()
        return this
    }

    fun stop() = server.stop()
}
