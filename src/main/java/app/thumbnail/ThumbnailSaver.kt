/*
 * Writes a bitmap as PNG to <filesDir>/<parent of path>/<name>.png, replacing any earlier file,
 * then passes the saved absolute path to callback, or an empty string if writing fails.
 */
@file:JvmName("ThumbnailSaver")

package app.thumbnail

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

fun Context.saveBitmap(bitmap: Bitmap, path: String, callback: (String) -> Unit) {
    // A path with no parent throws here, outside the try, so callback is not called.
    val filePathParent = File(path).parent!!
    val savedImageFolder = File("${filesDir.absolutePath}/${filePathParent}")
    if (!savedImageFolder.exists()) {
        savedImageFolder.mkdirs()
    }

    val savedImageFile = File(savedImageFolder, "${File(path).name}.png")
    if (savedImageFile.exists()) {
        savedImageFile.delete()
    }

    try {
        val out = FileOutputStream(savedImageFile)
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
        out.apply {
            flush()
            close()
        }
        callback(savedImageFile.absolutePath)
    } catch (e: Exception) {
        e.printStackTrace()
        callback("")
    }
}
