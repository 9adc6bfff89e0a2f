/*
 * Resolves a display name for a Uri. File URIs use the file name from the path. Other URIs query
 * the content resolver for OpenableColumns.DISPLAY_NAME. Instances compare and hash by uri alone.
 */
package uri

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import utils.UriUtils

/**
 * Wraps a [Uri] and resolves its display name.
 */
class UriSource(context: Context, val uri: Uri) {
    /**
     * Keeps the application context instead of the caller's context.
     */
    private val context = context.applicationContext

    fun resolveDisplayName(): String? {
        if (UriUtils.isFileUri(uri)) {
            // A null path falls through to the resolver query.
            uri.path?.let(::File)?.let { return it.name }
        }
        var name: String? = null
        context.contentResolver.query(
            uri,
            arrayOf(OpenableColumns.DISPLAY_NAME),
            null,
            null,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // An index of -1 means the column is absent, so name stays null.
                cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    .takeIf { it != -1 }
                    ?.let { name = cursor.getString(it) }
            }
        }
        // Null when the query gives no cursor, no row or no column.
        return name
    }

    override fun equals(other: Any?): Boolean = other === this || other is UriSource && other.uri == uri

    override fun hashCode(): Int = uri.hashCode()

    override fun toString(): String = uri.toString()
}
