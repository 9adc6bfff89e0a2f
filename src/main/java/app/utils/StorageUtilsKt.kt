package app.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile
import app.activity.isSdkAtLeast
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/*
 * Where the file API can't write, the app goes through a document tree that the user granted in
 * the system picker (ACTION_OPEN_DOCUMENT_TREE, kept with takePersistableUriPermission):
 * - the SD card before Android 11 (isOnSdCard): its tree is the one kept in StorageConfig;
 * - Android/data and Android/obb from Android 11 on (isOtgPath), which stay closed even with
 *   all-files access;
 * - any other granted folder from Android 11 on while all-files access is not given (isSafPath).
 * Documents of the external storage provider have ids "<volume>:<path in volume>", "primary"
 * being the shared internal storage, so a path maps to a document in any tree that holds it.
 */

internal const val EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents"
private const val PRIMARY_VOLUME = "primary"
private const val KEY_SD_TREE_URI = "sd_card_tree_uri"

/** The storage settings the file helpers rely on, kept in the app's preferences. */
class StorageConfig(context: Context) {

    private val appContext = context.applicationContext ?: context

    private val preferences =
        appContext.getSharedPreferences(appContext.packageName + "_preferences", Context.MODE_PRIVATE)

    /** The document tree URI the user granted for the SD card, "" when there is none. */
    val value: String
        get() = preferences.getString(KEY_SD_TREE_URI, "") ?: ""

    /** Stores the SD card's tree URI; "" drops one that stopped working, so it is asked again. */
    fun setValue(treeUri: String) {
        preferences.edit().putString(KEY_SD_TREE_URI, treeUri).apply()
    }

    /**
     * The root of the removable SD card, "" when none is mounted: from Android 11 on the mounted
     * removable storage volume's folder, before that the volume that holds the app's second
     * external files folder (".../Android/data/<package>/files").
     */
    val sdCardPath: String
        get() {
            if (isSdkAtLeast(Build.VERSION_CODES.R)) {
                return appContext.getSystemService(StorageManager::class.java)?.storageVolumes.orEmpty()
                    .firstOrNull { it.isRemovable && !it.isPrimary && it.state == Environment.MEDIA_MOUNTED }
                    ?.directory?.absolutePath ?: ""
            }
            val internal = internalStorageRoot()
            return appContext.getExternalFilesDirs(null)
                .filterNotNull()
                .map { it.absolutePath.substringBefore("/Android/data/") }
                .firstOrNull { it.isNotEmpty() && !isInside(it, internal) }
                ?: ""
        }
}

fun getConfig(context: Context): StorageConfig = StorageConfig(context)

private fun internalStorageRoot(): String =
    Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')

/** True when path is root itself or lies under it. */
private fun isInside(path: String, root: String): Boolean =
    root.isNotEmpty() && (path == root || path.startsWith("$root/"))

/** The folder that the document id of a storage volume stands for: "primary" is internal storage. */
private fun volumeRoot(volume: String): String =
    if (volume == PRIMARY_VOLUME) internalStorageRoot() else "/storage/$volume"

/** The path a tree of the external storage provider starts at, or null for another provider. */
private fun treeRootPath(treeUri: Uri): String? {
    if (treeUri.authority != EXTERNAL_STORAGE_AUTHORITY) return null
    val treeId = DocumentsContract.getTreeDocumentId(treeUri)
    val volume = treeId.substringBefore(':', "")
    if (volume.isEmpty()) return null
    val inVolume = treeId.substringAfter(':').trim('/')
    return if (inVolume.isEmpty()) volumeRoot(volume) else "${volumeRoot(volume)}/$inVolume"
}

/**
 * On Android 7 to 10 the SD card can only be written through its document tree; from Android 11
 * all-files access opens it to the file API.
 */
fun Context.isOnSdCard(path: String): Boolean =
    !isSdkAtLeast(Build.VERSION_CODES.R) && isInside(path, getConfig(this).sdCardPath)

/**
 * From Android 11 on, Android/data and Android/obb of any volume are closed to the file API even
 * with all-files access. True for a path there that a granted document tree holds.
 */
fun Context.isOtgPath(path: String): Boolean {
    if (!isSdkAtLeast(Build.VERSION_CODES.R)) return false
    val documentId = getDocumentId(path)
    val inVolume = documentId.substringAfter(':')
    val restricted = listOf("Android/data", "Android/obb").any { inVolume == it || inVolume.startsWith("$it/") }
    return restricted && getTreeUriString(path).isNotEmpty()
}

/**
 * From Android 11 on, without all-files access, a folder the user granted in the system picker is
 * reached through its tree. True for a path that such a tree holds.
 */
fun Context.isSafPath(path: String): Boolean =
    isSdkAtLeast(Build.VERSION_CODES.R) &&
        getTreeUriString(path).isNotEmpty() &&
        !Environment.isExternalStorageManager()

/**
 * The granted document tree (with write access) that holds path, the one closest to it when
 * several do, or "" when none does.
 */
fun Context.getTreeUriString(path: String): String {
    var best = ""
    var bestRootLength = -1
    for (permission in contentResolver.persistedUriPermissions) {
        val uri = permission.uri
        if (!permission.isWritePermission || !DocumentsContract.isTreeUri(uri)) continue
        val root = treeRootPath(uri) ?: continue
        if (isInside(path, root) && root.length > bestRootLength) {
            best = uri.toString()
            bestRootLength = root.length
        }
    }
    return best
}

/**
 * The external storage provider's document id of path: "/storage/emulated/0/Download/a.pdf" gives
 * "primary:Download/a.pdf", "/storage/1A2B-3C4D/Music" gives "1A2B-3C4D:Music".
 */
fun Context.getDocumentId(path: String): String {
    val internal = internalStorageRoot()
    val volume =
        if (isInside(path, internal)) PRIMARY_VOLUME
        else path.removePrefix("/storage/").substringBefore('/')
    val inVolume = path.removePrefix(volumeRoot(volume)).trim('/')
    return "$volume:$inVolume"
}

/** The URI of path's document inside treeUri (which must hold it). */
private fun Context.documentUriInTree(treeUri: String, path: String): Uri =
    DocumentsContract.buildDocumentUriUsingTree(Uri.parse(treeUri), getDocumentId(path))

/** The document URI of a path reached through its granted tree (see isOtgPath). */
fun Context.getContentUri(path: String): Uri = documentUriInTree(getTreeUriString(path), path)

/** The document URI of a path reached through its granted tree (see isSafPath). */
fun Context.getSafUri(path: String): Uri = getContentUri(path)

/** The SD card tree if it holds path, else the granted tree that does. */
private fun Context.sdCardOrGrantedTree(path: String): String {
    val config = getConfig(this)
    return if (config.value.isNotEmpty() && isInside(path, config.sdCardPath)) config.value
    else getTreeUriString(path)
}

/** The document URI of a path on the SD card (see isOnSdCard), in the SD card's tree. */
fun Context.getDocumentUri(path: String): Uri = documentUriInTree(sdCardOrGrantedTree(path), path)

/** The existing document at path in treeUri, or null. */
private fun Context.existingDocument(treeUri: String, path: String): DocumentFile? {
    if (treeUri.isEmpty()) return null
    return try {
        DocumentFile.fromTreeUri(this, documentUriInTree(treeUri, path))?.takeIf { it.exists() }
    } catch (e: Exception) {
        null
    }
}

/** The document at path through its granted tree, or null when there is none or no grant. */
fun Context.getDocumentFile(path: String): DocumentFile? = existingDocument(getTreeUriString(path), path)

/** The document at path on the SD card (or in another granted tree), or null. */
fun Context.getDocumentFileFromPath(path: String): DocumentFile? =
    existingDocument(sdCardOrGrantedTree(path), path)

/** Whether something is at path, asked of its document tree where the file API can't see it. */
fun Context.exists(path: String): Boolean =
    if (isOtgPath(path) || isSafPath(path)) getDocumentFile(path) != null else File(path).exists()

/**
 * Creates the document at path, of mimeType, through its granted tree, creating missing parent
 * folders first. False when there is no grant or the provider refuses.
 */
private fun Context.createInTree(path: String, mimeType: String): Boolean {
    val treeUri = getTreeUriString(path)
    if (treeUri.isEmpty()) return false
    val parentPath = getParentPath(path)
    if (!exists(parentPath) && !createInTree(parentPath, DocumentsContract.Document.MIME_TYPE_DIR)) {
        return false
    }
    return try {
        val parentUri = documentUriInTree(treeUri, parentPath)
        DocumentsContract.createDocument(contentResolver, parentUri, mimeType, getFileName(path)) != null
    } catch (e: Exception) {
        logError(this, e)
        false
    }
}

/** Creates the folder at path, and its missing parents, through its granted tree (see isOtgPath). */
fun Context.createDirectory(path: String): Boolean =
    createInTree(path, DocumentsContract.Document.MIME_TYPE_DIR)

/** Creates the folder at path, and its missing parents, through its granted tree (see isSafPath). */
fun Context.createSafDirectory(path: String): Boolean =
    createInTree(path, DocumentsContract.Document.MIME_TYPE_DIR)

/** Creates the empty file at path, of the type its name tells, through its granted tree. */
fun Context.createSafFile(path: String): Boolean = createInTree(path, getMimeType(path))

/**
 * A stream to read the file at path: a content URI is opened as it is, a file behind a granted
 * tree through its document, any other path with the file API.
 */
fun Context.openInputStream(path: String): InputStream? = when {
    path.startsWith("content://") -> contentResolver.openInputStream(Uri.parse(path))
    isOtgPath(path) || isSafPath(path) -> contentResolver.openInputStream(getSafUri(path))
    else -> FileInputStream(File(path))
}

/**
 * Drops the thumbnail kept for path (saved under filesDir as the path plus ".png", as the PDF
 * thumbnails are), so that a file written over an older one is not shown with its picture.
 */
fun Context.clearCache(path: String) {
    val thumbnail = File("${filesDir.absolutePath}$path.png")
    if (thumbnail.exists()) {
        thumbnail.delete()
    }
}
