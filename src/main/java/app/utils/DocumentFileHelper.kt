package app.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile
import app.activity.isSdkAtLeast
import app.model.FileItem
import java.io.File

/**
 * The storage-access side of the file screens: which paths only a granted document tree reaches
 * (see StorageUtilsKt), their documents, deleting through them, and keeping MediaStore in step
 * (through MediaScanHelper) after files are written, moved, renamed or deleted.
 */
object DocumentFileHelper {

    private val RESTRICTED_FOLDERS = listOf("Android/data", "Android/obb")

    /** The root of the removable SD card, "" when none is mounted. */
    @JvmStatic
    fun getSdCardPath(context: Context): String = getConfig(context).sdCardPath

    /** The SD card's root folder (its path is "" when none is mounted). */
    @JvmStatic
    fun getStorageVolume(context: Context): File = File(getSdCardPath(context))

    /** True for a path in Android/data or Android/obb of a storage volume. */
    @JvmStatic
    fun isRestrictedPath(path: String): Boolean {
        val inVolume = pathInVolume(path)
        return RESTRICTED_FOLDERS.any { inVolume == it || inVolume.startsWith("$it/") }
    }

    @JvmStatic
    fun isSpecialPath(path: String): Boolean = isRestrictedPath(path)

    /**
     * True where only a document tree reaches path: Android/data and Android/obb from Android 11
     * on, which stay closed to the file API even with all-files access.
     */
    @JvmStatic
    fun isAccessible(context: Context, path: String): Boolean =
        isSdkAtLeast(Build.VERSION_CODES.R) && isRestrictedPath(path)

    /** True when the user granted a document tree (with write access) that holds path. */
    @JvmStatic
    fun hasSafPermission(context: Context, path: String): Boolean = context.getTreeUriString(path).isNotEmpty()

    @JvmStatic
    fun hasUriPermission(context: Context, path: String): Boolean = hasSafPermission(context, path)

    /** True when path has to be written through a document tree rather than the file API. */
    @JvmStatic
    fun requiresSaf(context: Context, path: String): Boolean =
        context.isOnSdCard(path) || context.isOtgPath(path) || context.isSafPath(path)

    /** True when path is reached through a granted tree that the file API can't see into. */
    @JvmStatic
    fun isTreeUri(context: Context, path: String): Boolean = context.isOtgPath(path) || context.isSafPath(path)

    /** True when path is a document of the SD card's tree (the SD card before Android 11). */
    @JvmStatic
    fun isDocumentFile(context: Context, path: String): Boolean = context.isOnSdCard(path)

    /** The granted tree URI that holds path, "" when none does. */
    @JvmStatic
    fun getTreeUri(context: Context, path: String): String = context.getTreeUriString(path)

    @JvmStatic
    fun getDocumentId(context: Context, path: String): String = context.getDocumentId(path)

    /** The MediaStore collection that holds the file at path. */
    @JvmStatic
    fun getContentUri(context: Context, path: String): Uri = context.getMediaStoreBaseUri(path)

    /** The folder the system picker opens at (EXTRA_INITIAL_URI) when asking for path's tree. */
    @JvmStatic
    fun initialTreeUri(context: Context, path: String): Uri =
        DocumentsContract.buildDocumentUri(EXTERNAL_STORAGE_AUTHORITY, context.getDocumentId(path))

    /** The document at path through its granted tree, or null. */
    @JvmStatic
    fun findDocumentFile(context: Context, path: String): DocumentFile? = context.getDocumentFile(path)

    /** The document at path in the SD card's tree (or another granted tree), or null. */
    @JvmStatic
    fun findDocumentFileFallback(context: Context, path: String): DocumentFile? =
        context.getDocumentFileFromPath(path)

    @JvmStatic
    fun exists(context: Context, path: String): Boolean = context.exists(path)

    @JvmStatic
    fun fileExists(context: Context, path: String): Boolean = exists(context, path)

    @JvmStatic
    fun isDirectoryAt(context: Context, path: String): Boolean =
        if (requiresSaf(context, path)) findDocumentFileFallback(context, path)?.isDirectory == true
        else File(path).isDirectory

    /**
     * Deletes item, through its document where only a tree can write it, else with the file API;
     * a folder only when allowDeleteFolder. Its MediaStore rows go with it. callback gets whether
     * it was deleted.
     */
    @JvmStatic
    fun deleteDocument(
        context: Context,
        item: FileItem,
        allowDeleteFolder: Boolean,
        callback: ((Boolean) -> Unit)? = null,
    ) {
        val path = item.path
        val file = File(path)
        val document = if (requiresSaf(context, path)) findDocumentFileFallback(context, path) else null
        val deleted = try {
            when {
                document != null -> (allowDeleteFolder || !document.isDirectory) && document.delete()
                file.isDirectory -> allowDeleteFolder && file.deleteRecursively()
                else -> file.delete()
            }
        } catch (e: Exception) {
            logError(context, e)
            false
        }
        if (deleted) MediaScanHelper.removeFromMediaStore(context, listOf(path))
        callback?.invoke(deleted)
    }

    @JvmStatic
    fun processItem(context: Context, item: FileItem, allowDeleteFolder: Boolean, callback: ((Boolean) -> Unit)? = null) {
        deleteDocument(context, item, allowDeleteFolder, callback)
    }

    /** Drops the MediaStore rows of path (and of what was under it), then runs callback. */
    @JvmStatic
    fun deletePath(context: Context, path: String, callback: (() -> Unit)?) {
        MediaScanHelper.removeFromMediaStore(context, listOf(path), callback)
    }

    @JvmStatic
    fun removeFromMediaStore(context: Context, paths: List<String>, callback: (() -> Unit)?) {
        MediaScanHelper.removeFromMediaStore(context, paths, callback)
    }

    /** Rescans paths (written, moved, renamed or gone), then runs callback. */
    @JvmStatic
    fun rescanPaths(context: Context, paths: List<String>, callback: (() -> Unit)? = null) {
        MediaScanHelper.scanPaths(context, paths, callback)
    }

    @JvmStatic
    fun scanPaths(context: Context, paths: List<String>, callback: (() -> Unit)? = null) =
        rescanPaths(context, paths, callback)

    @JvmStatic
    fun scanFiles(context: Context, paths: List<String>, callback: (() -> Unit)? = null) =
        rescanPaths(context, paths, callback)

    @JvmStatic
    fun refreshPaths(context: Context, paths: List<String>, callback: (() -> Unit)? = null) =
        rescanPaths(context, paths, callback)

    @JvmStatic
    fun notifyMoved(context: Context, paths: List<String>, callback: (() -> Unit)? = null) =
        rescanPaths(context, paths, callback)

    @JvmStatic
    fun notifyChange(context: Context, paths: List<String>, callback: (() -> Unit)? = null) =
        rescanPaths(context, paths, callback)

    /** Rescans folder and everything under it. */
    @JvmStatic
    fun scanFolder(context: Context, folder: File) {
        MediaScanHelper.scanFolder(context, folder)
    }

    /** path relative to its storage volume's root: "/storage/1A2B-3C4D/Music/a.mp3" gives "Music/a.mp3". */
    private fun pathInVolume(path: String): String {
        val internal = Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')
        return if (path == internal || path.startsWith("$internal/")) path.removePrefix(internal).trim('/')
        else path.removePrefix("/storage/").substringAfter('/', "").trim('/')
    }
}
