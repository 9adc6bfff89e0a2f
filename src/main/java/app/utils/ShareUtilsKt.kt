package app.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * A URI that another app can be given for path: a content URI stays as it is, a file behind a
 * granted document tree gets its document URI, any other file a URI of the app's FileProvider
 * ("<applicationId>.provider"). The provider throws for a path outside its roots.
 */
fun getFileUri(context: Context, path: String, applicationId: String): Uri? = when {
    path.startsWith("content://") -> Uri.parse(path)
    context.isOtgPath(path) || context.isSafPath(path) -> context.getSafUri(path)
    else -> FileProvider.getUriForFile(context, "$applicationId.provider", File(path))
}

/**
 * The type to share path under: the one its name tells, else the one the provider of uri
 * reports, else any type.
 */
fun getShareMimeType(context: Context, uri: Uri, path: String): String {
    val mimeType = getMimeType(path)
    if (!isGenericMimeType(mimeType)) return mimeType
    return getUriMimeType(context, uri)
}

/** The type of the content at uri: the one its last path segment tells, else the provider's, else any type. */
fun getUriMimeType(context: Context, uri: Uri): String {
    val fromName = uri.lastPathSegment?.let { getMimeType(it) }
    if (!isGenericMimeType(fromName)) return fromName!!
    val fromProvider = try {
        context.contentResolver.getType(uri)
    } catch (e: Exception) {
        null
    }
    return if (isGenericMimeType(fromProvider)) "*/*" else fromProvider!!
}
