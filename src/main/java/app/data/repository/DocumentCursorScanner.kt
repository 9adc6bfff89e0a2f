/*
 * Turns the rows of a MediaStore files cursor for archives and APKs into DocumentItems in one
 * forward pass, as a suspend block handed to launch. Rows are read from the cursor's current
 * position onward, and rows with no path are skipped. Any exception, such as a column missing from
 * the query, ends the scan and keeps the items built so far. The cursor is closed only when it was
 * open, and onResult gets the list on whatever thread runs the block.
 */
package app.data.repository

import android.database.Cursor
import android.provider.MediaStore
import app.callbacks2.DeviceVersionChecker
import app.cloud.DocumentItem
import app.compress.task.DocumentMimeTypes
import app.model.DocType
import app.model.FileCategory
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Suspend block for launch: maps an archive/APK cursor to DocumentItems (APK by its MIME type or
 * ".apk" name, ZIP otherwise), closes the cursor and always calls onResult, with an empty list
 * when the cursor is null or closed.
 */
class DocumentCursorScanner(
    private val cursor: Cursor?,
    private val onResult: (ArrayList<DocumentItem>) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val items = ArrayList<DocumentItem>()
        if (cursor != null && !cursor.isClosed) {
            try {
                while (cursor.moveToNext()) {
                    val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                        ?: continue
                    val file = File(path)
                    val mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE))
                    // Either test is enough: a row with MIME type application/octet-stream and the
                    // name "Setup.APK" still counts as an APK, because its extension is
                    // lower-cased and dotted to ".apk" before the lookup.
                    val isApk = DocumentMimeTypes.apks.contains(mimeType) ||
                            DocumentMimeTypes.apkExtensions().contains("." + file.extension.lowercase())
                    val item = DocumentItem(if (isApk) DocType.APK else DocType.ZIP, file.extension)
                    // The id is read as a string straight from the column, so fileId holds the
                    // provider's text form of _ID.
                    item.fileId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
                    item.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME))
                        ?: file.name
                    item.path = path
                    item.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE))
                    item.dateModified =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED))
                    // The folder falls back to "root" when either source gives null, such as a
                    // path with no parent directory.
                    item.folder = if (DeviceVersionChecker.isAndroidQOrAbove()) {
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME))
                    } else {
                        file.parentFile?.name
                    } ?: "root"
                    item.type = if (isApk) FileCategory.APK else FileCategory.ZIP
                    items.add(item)
                }
            } catch (e: Exception) {
            }
            cursor.close()
        }
        onResult(items)
    }
}
