package app.data.repository

import android.database.Cursor
import android.provider.MediaStore
import app.callbacks2.DeviceVersionChecker
import app.model.FileCategory
import app.ui.base.FileItem
import java.io.File

/**
 * Turns an image or video cursor into items made by create (given the file's extension), closes
 * the cursor and calls onResult on the caller's thread. A null or closed cursor gives an empty
 * list; an exception on a row ends the scan with the rows mapped so far.
 */
class MediaCursorMapper<T : FileItem>(
    private val cursor: Cursor?,
    private val category: FileCategory,
    private val create: (String) -> T,
    private val onResult: (ArrayList<T>) -> Unit,
) {

    fun map() {
        val items = ArrayList<T>()
        if (cursor != null && !cursor.isClosed) {
            try {
                while (cursor.moveToNext()) {
                    val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                        ?: continue
                    val file = File(path)
                    val name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
                        ?: file.name
                    // On Q and above the bucket column names the folder; below Q the parent
                    // directory does. Either falls back to "root".
                    val folderName = if (DeviceVersionChecker.isAndroidQOrAbove()) {
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME))
                    } else {
                        file.parentFile?.name
                    } ?: "root"
                    val item = create(file.extension)
                    item.fileId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)).toString()
                    item.title = name
                    item.path = path
                    item.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))
                    item.dateModified =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED))
                    item.folder = folderName
                    item.type = category
                    items.add(item)
                }
            } catch (e: Exception) {
            }
            cursor.close()
        }
        onResult(items)
    }

    companion object {
        /** The columns map() reads, with the bucket column added on Q and above. */
        fun projection(): Array<String> {
            val columns = mutableListOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DATE_MODIFIED,
            )
            if (DeviceVersionChecker.isAndroidQOrAbove()) {
                columns.add(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
            }
            return columns.toTypedArray()
        }
    }
}
