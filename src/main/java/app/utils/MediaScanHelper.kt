package app.utils

import android.content.Context
import android.media.MediaScannerConnection
import android.provider.MediaStore
import app.copymove.callbacks.ScanCompletionListener
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Keeps MediaStore in step with the files the app writes, moves and deletes, so that the
 * category screens (images, videos, audio, documents) show them.
 */
object MediaScanHelper {

    /**
     * Asks the media scanner to scan paths. callback runs once, after the scanner has reported
     * every path (on the scanner's thread), or at once when there is nothing to scan.
     */
    @JvmStatic
    fun scanPaths(context: Context, paths: List<String>, callback: (() -> Unit)? = null) {
        if (paths.isEmpty()) {
            callback?.invoke()
            return
        }
        val listener = ScanCompletionListener(Ref.IntRef(), paths.size) { callback?.invoke() }
        MediaScannerConnection.scanFile(context.applicationContext, paths.toTypedArray(), null, listener)
    }

    @JvmStatic
    fun scanPath(context: Context, path: String) {
        scanPaths(context, listOf(path))
    }

    /** Scans folder and every file under it. */
    @JvmStatic
    fun scanFolder(context: Context, folder: File, callback: (() -> Unit)? = null) {
        val paths = folder.walkTopDown().map { it.absolutePath }.toList()
        scanPaths(context, paths, callback)
    }

    /**
     * Drops the MediaStore rows of paths (of files already gone, or gone elsewhere), and of
     * everything under them. callback runs when done.
     */
    @JvmStatic
    fun removeFromMediaStore(context: Context, paths: List<String>, callback: (() -> Unit)? = null) {
        val uri = MediaStore.Files.getContentUri("external")
        for (path in paths) {
            try {
                context.contentResolver.delete(
                    uri,
                    "${MediaStore.MediaColumns.DATA} = ? OR ${MediaStore.MediaColumns.DATA} LIKE ? ESCAPE '\\'",
                    arrayOf(path, "${path.trimEnd('/').replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")}/%")
                )
            } catch (e: Exception) {
                logError(context, e)
            }
        }
        callback?.invoke()
    }
}
