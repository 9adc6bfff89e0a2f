package app.functions

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/** Told a file's name, path, size in bytes and last change in milliseconds. */
typealias FileInfoCallback = (name: String, path: String, size: Long, lastModified: Long) -> Unit

/**
 * Finds the file another app handed over in uri and tells callback about it. A file: URI names
 * the file itself; the content of a content: URI is copied into the cache (under the name the
 * provider gives) and that copy is reported. Nothing is reported when the content can't be read.
 */
fun Context.readFileInfo(uri: Uri, callback: FileInfoCallback) {
    if (uri.scheme == ContentResolver.SCHEME_FILE) {
        val file = File(uri.path ?: return)
        if (file.isFile) callback(file.name, file.path, file.length(), file.lastModified())
        return
    }
    var name = uri.lastPathSegment?.substringAfterLast('/') ?: "document"
    contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
        if (it.moveToFirst() && !it.isNull(0)) name = it.getString(0)
    }
    val copy = File(File(cacheDir, "opened").apply { mkdirs() }, File(name).name)
    try {
        val input = contentResolver.openInputStream(uri) ?: return
        input.use { source -> copy.outputStream().use { source.copyTo(it) } }
    } catch (e: Exception) {
        return
    }
    callback(copy.name, copy.path, copy.length(), copy.lastModified())
}
