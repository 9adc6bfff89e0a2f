package com.melvalio.example.core.manger.googledrive

import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File

/** The signed-in account's Drive, through the Drive v3 client. */
class DriveServiceHelper(val driveService: Drive) {

    /** Makes a folder called name in the folder parentId (My Drive's top when null); gives the new folder. */
    fun createFolder(name: String, parentId: String?): File? {
        val metadata = File().setName(name).setMimeType("application/vnd.google-apps.folder")
        if (parentId != null) metadata.parents = listOf(parentId)
        return driveService.files().create(metadata).setFields("id, name, parents").execute()
    }
}
