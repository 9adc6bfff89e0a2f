package app.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.model.FileItem
import java.io.File
import java.net.URLConnection
import java.util.Locale

/** The type given to a file whose extension tells nothing. */
private const val GENERIC_MIME_TYPE = "application/octet-stream"

/** The last segment of path: "/storage/emulated/0/Download/a.pdf" gives "a.pdf". */
fun getFileName(path: String): String = path.trimEnd('/').substringAfterLast('/')

/**
 * The folder that holds path: "/storage/emulated/0/Download/a.pdf" gives
 * "/storage/emulated/0/Download". The parent of a top-level entry is "/".
 */
fun getParentPath(path: String): String {
    val parent = path.trimEnd('/').substringBeforeLast('/', "")
    return parent.ifEmpty { "/" }
}

/**
 * The MIME type that the file name's extension stands for, "application/octet-stream" when the
 * name has no extension or an unknown one. The platform's table is asked first, then the Java
 * runtime's.
 */
fun getMimeType(path: String): String {
    val extension = getFileName(path).substringAfterLast('.', "").lowercase(Locale.ROOT)
    if (extension.isEmpty()) return GENERIC_MIME_TYPE
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        ?: URLConnection.guessContentTypeFromName("file.$extension")
        ?: GENERIC_MIME_TYPE
}

/** True for a type that getMimeType gives when it can't tell the type. */
internal fun isGenericMimeType(mimeType: String?): Boolean =
    mimeType.isNullOrEmpty() || mimeType == GENERIC_MIME_TYPE || mimeType == "*/*"

/**
 * The MediaStore collection that holds the file at path: images, video or audio by its type, the
 * general files collection for anything else. Row ids are shared between them.
 */
fun Context.getMediaStoreBaseUri(path: String): Uri {
    val mimeType = getMimeType(path)
    return when {
        mimeType.startsWith("image/") -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        mimeType.startsWith("video/") -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        mimeType.startsWith("audio/") -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        else -> MediaStore.Files.getContentUri("external")
    }
}

/**
 * Runs callback once for each row of the query, with the cursor on that row, and closes the
 * cursor. A provider that answers null gives no rows; errors reach the caller.
 */
fun queryCursor(
    context: Context,
    uri: Uri,
    projection: Array<String>,
    callback: (Cursor) -> Unit,
) {
    context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
        while (cursor.moveToNext()) {
            callback(cursor)
        }
    }
}

/**
 * A FileItem for file, with its kind, size and date. Where the file can only be reached through a
 * granted document tree, these are read from the document, since the file API sees nothing there.
 */
fun createFileItem(context: Context, file: File): FileItem {
    val path = file.absolutePath
    val document =
        if (context.isOtgPath(path) || context.isSafPath(path)) context.getDocumentFile(path) else null
    return if (document != null) {
        FileItem(path, file.name, document.isDirectory, document.length(), document.lastModified())
    } else {
        val isDirectory = file.isDirectory
        FileItem(path, file.name, isDirectory, if (isDirectory) 0L else file.length(), file.lastModified())
    }
}
