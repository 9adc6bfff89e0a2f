package com.filemanager.managefile.fileexplorer.fileextractor

import local.onedrive.LocalOneDriveServer
import java.io.File

/** The local OneDrive replacement over folder. */
class OneDriveHost(val folder: File) {
    val server = LocalOneDriveServer(folder)

    /** Makes this server the app's OneDrive (the onedrive_server setting). */
    fun saveInApp(): OneDriveHost {
        val app: android.content.Context = org.robolectric.RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit().putString("onedrive_server", server.baseUrl).commit()
        return this
    }

    fun stop() = server.stop()
}
