package app.model

import app.cloud.FileEntry
import com.google.api.services.drive.model.File

/**
 * A file or folder of Google Drive: its id there (the folder "root" is My Drive's top), its name,
 * its Drive mime type, its size in bytes and the time it was last modified in milliseconds.
 */
data class DriveFile(
    val id: String,
    val title: String,
    val mimeType: String,
    val size: Long = 0L,
    val modifiedTime: Long = 0L,
) {
    val isFolder: Boolean
        get() = mimeType == FOLDER

    /** The row the file lists show: the Drive id stands in the path. */
    fun toEntry(): FileEntry = FileEntry(title, id, isFolder, size.toString(), modifiedTime.toString())

    companion object {
        const val FOLDER = "application/vnd.google-apps.folder"

        fun of(file: File): DriveFile = DriveFile(
            file.id, file.name, file.mimeType ?: "", file.getSize() ?: 0L, file.modifiedTime?.value ?: 0L
        )
    }
}
