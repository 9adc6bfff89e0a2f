package com.melvalio.example.core.manger.googledrive

import android.content.Context
import app.callbacks2.PreferenceStore
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File

/** The signed-in account's Drive, through the Drive v3 client. */
class DriveServiceHelper(val driveService: Drive) {

    /** Makes a folder called name in the folder parentId (My Drive's top when null); gives the new folder. */
    fun createFolder(name: String, parentId: String?): File? {
        val metadata = File().setName(name).setMimeType("application/vnd.google-apps.folder")
        if (parentId != null) metadata.parents = listOf(parentId)
        return driveService.files().create(metadata).setFields("id, name, parents").execute()
    }

    /** The files and folders in the folder folderId ("root" is My Drive's top), not those in the trash. */
    fun listFolder(folderId: String): List<File> {
        val found = ArrayList<File>()
        var page: String? = null
        do {
            val result = driveService.files().list()
                .setQ("'$folderId' in parents and trashed = false")
                .setFields("nextPageToken, files(id, name, mimeType, size, modifiedTime)")
                .setPageToken(page)
                .execute()
            result.files?.let { found.addAll(it) }
            page = result.nextPageToken
        } while (page != null)
        return found
    }

    /** Writes the Drive file fileId to target; a Drive folder becomes a local folder with all it holds. */
    fun download(fileId: String, mimeType: String?, target: java.io.File) {
        if (mimeType == FOLDER) {
            target.mkdirs()
            for (child in listFolder(fileId)) {
                download(child.id, child.mimeType, java.io.File(target, child.name))
            }
        } else {
            target.parentFile?.mkdirs()
            target.outputStream().use { driveService.files().get(fileId).executeMediaAndDownloadTo(it) }
        }
    }

    /** Gives the Drive file or folder fileId the name name. */
    fun rename(fileId: String, name: String): File? =
        driveService.files().update(fileId, File().setName(name)).setFields("id, name").execute()

    /** Deletes the Drive file or folder fileId for good. */
    fun delete(fileId: String) {
        driveService.files().delete(fileId).execute()
    }

    companion object {
        const val FOLDER = "application/vnd.google-apps.folder"

        /**
         * The Drive of the account signed in on this device (sent to the drive_server setting's
         * address when set), or null when no account is signed in.
         */
        fun forSignedInAccount(context: Context): DriveServiceHelper? {
            val account = GoogleSignIn.getLastSignedInAccount(context) ?: return null
            val credential = GoogleAccountCredential.usingOAuth2(context, setOf(DriveScopes.DRIVE))
            credential.setSelectedAccount(account.account)
            val builder = Drive.Builder(NetHttpTransport(), GsonFactory(), credential).apply {
                setApplicationName(context.getString(R.string.app_name))
                PreferenceStore.driveServerUrl()?.let { setRootUrl(it) }
            }
            return DriveServiceHelper(builder.build())
        }
    }
}
