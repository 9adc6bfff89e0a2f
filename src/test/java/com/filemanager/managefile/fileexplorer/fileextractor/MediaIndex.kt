package com.filemanager.managefile.fileexplorer.fileextractor

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/**
 * The device's media index (MediaStore), which Robolectric does not have: a provider for the
 * "media" authority answering from the files under the storage root at query time. It honours the
 * two selections the app sends (a MIME_TYPE IN list and a BUCKET_ID) and the collection in the URI
 * (images, video, audio or all files). A file of another type is application/octet-stream.
 * Hidden files and folders holding a .nomedia file are left out, as the device's scanner does.
 */
object MediaIndex {

    private var root: File? = null

    fun install(storageRoot: File) {
        root = storageRoot
        Robolectric.setupContentProvider(Provider::class.java, MediaStore.AUTHORITY)
    }

    private fun indexed(file: File) = !file.name.startsWith(".") &&
        generateSequence(file.parentFile) { it.parentFile }.none { File(it, ".nomedia").exists() }

    private val mimeTypes = mapOf(
        "pdf" to "application/pdf", "txt" to "text/plain", "zip" to "application/zip",
        "apk" to "application/vnd.android.package-archive", "jpg" to "image/jpeg",
        "png" to "image/png", "mp4" to "video/mp4", "mp3" to "audio/mpeg",
        "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation",
    )

    class Provider : ContentProvider() {
        override fun onCreate() = true

        override fun query(
            uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?,
            sortOrder: String?,
        ): Cursor {
            val kind = when {
                "/images/" in uri.path!! -> "image/"
                "/video/" in uri.path!! -> "video/"
                "/audio/" in uri.path!! -> "audio/"
                else -> ""
            }
            val columns = projection ?: arrayOf(MediaStore.MediaColumns.DATA)
            val cursor = MatrixCursor(columns)
            root!!.walkTopDown().filter { it.isFile && indexed(it) }.forEachIndexed { id, file ->
                val mime = mimeTypes[file.extension.lowercase()] ?: "application/octet-stream"
                val bucketId = file.parentFile!!.path.lowercase().hashCode().toString()
                if (!mime.startsWith(kind)) return@forEachIndexed
                if (selection?.contains("IN (") == true && mime !in selectionArgs!!) return@forEachIndexed
                if (selection?.contains(MediaStore.MediaColumns.BUCKET_ID) == true && bucketId != selectionArgs!![0]) {
                    return@forEachIndexed
                }
                cursor.addRow(columns.map { column ->
                    when (column) {
                        MediaStore.MediaColumns._ID -> id.toLong()
                        MediaStore.MediaColumns.DATA -> file.path
                        MediaStore.MediaColumns.DISPLAY_NAME -> file.name
                        MediaStore.MediaColumns.TITLE -> file.nameWithoutExtension
                        MediaStore.MediaColumns.SIZE -> file.length()
                        MediaStore.MediaColumns.DATE_MODIFIED -> file.lastModified() / 1000
                        MediaStore.MediaColumns.MIME_TYPE -> mime
                        MediaStore.MediaColumns.BUCKET_ID -> bucketId
                        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME -> file.parentFile!!.name
                        else -> null
                    }
                })
            }
            return cursor
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    }
}
