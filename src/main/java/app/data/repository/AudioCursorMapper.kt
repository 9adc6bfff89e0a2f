/*
 * Turns a MediaStore audio cursor into a list of AudioItem objects and hands that list to a
 * callback. The mapper is built with the cursor and the callback. map walks every row and reads
 * its columns into one item. It then closes the cursor and calls the callback exactly once,
 * whether the cursor was null, empty or cut short by an exception.
 */
package app.data.repository

import android.database.Cursor
import android.provider.MediaStore
import app.callbacks2.DeviceVersionChecker
import app.cloud.AudioItem
import app.model.FileCategory
import java.io.File

class AudioCursorMapper(val cursor: Cursor?, val onResult: (ArrayList<AudioItem>) -> Unit) {

    fun map() {
        val audioList = ArrayList<AudioItem>()
        // An empty cursor fails moveToFirst, so no row is read and an empty list is delivered.
        if (cursor != null && !cursor.isClosed && cursor.moveToFirst()) {
            try {
                do {
                    if (cursor.isClosed) {
                        break
                    }
                    // getColumnIndexOrThrow throws when a column is absent; the catch below then
                    // ends the loop, and items already added are kept.
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                    val displayName =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME))
                    val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
                    val date =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED))
                    val fileSize =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE))
                    val albumId =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID))
                    val artistIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
                    // A null ARTIST value becomes "Unknown" through the elvis below.
                    val artist = if (cursor.isNull(artistIndex)) null else cursor.getString(artistIndex)
                    val artistName = artist ?: "Unknown"
                    // Title is displayName cut at its last dot; only when displayName is null is
                    // the TITLE column read, then "Unknown".
                    var title = displayName?.substringBeforeLast(".")
                    if (title == null) {
                        title =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE))
                        title = title ?: "Unknown"
                    }
                    // On Android Q and above the folder comes from BUCKET_DISPLAY_NAME, otherwise
                    // from the path's parent directory, e.g. /sdcard/Music/a.mp3 gives Music; both
                    // fall back to root.
                    val folderName = if (DeviceVersionChecker.isAndroidQOrAbove()) {
                        val fName =
                            cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME))
                        fName ?: "root"
                    } else {
                        val fileSelectedInfoR =
                            File(path)
                        val name = fileSelectedInfoR.parentFile?.name
                        name ?: "root"
                    }
                    // The extension is the text after the path's last dot, e.g. a.mp3 gives mp3.
                    val audioItem = AudioItem(File(path).extension, albumId, artistName)
                    audioItem.fileId = id.toString()
                    audioItem.title = title
                    audioItem.path = path
                    audioItem.dateModified = date
                    audioItem.size = fileSize
                    audioItem.folder = folderName
                    audioItem.type = FileCategory.AUDIO
                    audioList.add(audioItem)
                } while (cursor.moveToNext())

            } catch (e: Exception) {
            }
        }
        // Runs on every path, including after a caught exception, so the cursor is closed before
        // the result goes out.
        cursor?.close()
        onResult(audioList)
    }
}
