package app.domain.repository

import app.ui.base.FileItem
import java.io.File
import java.io.InputStream

/**
 * The signed-in OneDrive account's files. An item's fileId is its OneDrive id ("root" is the
 * drive); a folder has the type FOLDER. Calls block and throw IOException when the service
 * refuses them.
 */
interface OneDriveRepository {
    /** Signs in (a token from the sign-in service) and gives the account's name. */
    fun signIn(): String

    val isSignedIn: Boolean

    fun signOut()

    fun listFolder(folderId: String): List<FileItem>

    /** Writes the file's bytes to target, reporting the bytes done. */
    fun download(item: FileItem, target: File, progress: (Long) -> Unit)

    /** Uploads a local file or folder (with what it holds) into the folder. */
    fun upload(folderId: String, file: File, progress: (Long) -> Unit): FileItem

    /** Uploads the bytes of a stream as a file named name into the folder. */
    fun upload(folderId: String, name: String, stream: InputStream): FileItem

    fun createFolder(folderId: String, name: String): FileItem

    fun rename(item: FileItem, name: String): FileItem

    fun copy(item: FileItem, folderId: String)

    fun move(item: FileItem, folderId: String): FileItem

    fun delete(item: FileItem)
}
