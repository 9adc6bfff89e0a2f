package files

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import app.utils.DocumentFileHelper
import app.utils.FileNameUtils
import java.io.File

/**
 * A file or folder of a details dialog's selection: its own name, size and date, and what lies
 * under it. A path that java.io can't see is read through its granted document tree.
 */
data class FileEntry(
    val path: String,
    val name: String,
    val isDirectory: Boolean,
    val size: Long = 0L,
    val lastModified: Long = 0L,
) {
    /** The number of files under this folder (1 for a file). */
    fun countFiles(context: Context): Int {
        val file = File(path)
        if (file.exists()) return if (file.isDirectory) file.walk().count { it.isFile } else 1
        val document = DocumentFileHelper.findDocumentFile(context, path) ?: return 0
        return if (document.isDirectory) document.allFiles(true).size else 1
    }

    /** The bytes of this file, or of every file under this folder; hidden ones only if asked. */
    fun calculateSize(context: Context, includeHidden: Boolean): Long {
        val file = File(path)
        if (file.exists()) {
            return file.walk()
                .onEnter { includeHidden || it == file || !it.name.startsWith(".") }
                .filter { it.isFile && (includeHidden || !it.name.startsWith(".")) }
                .sumOf { it.length() }
        }
        val document = DocumentFileHelper.findDocumentFile(context, path) ?: return 0L
        return if (document.isDirectory) document.allFiles(includeHidden).sumOf { it.length() } else document.length()
    }

    /** "Folder", or the file's MIME type, or its extension when the type is not known. */
    fun typeLabel(): String =
        if (isDirectory) "Folder" else FileNameUtils.getFileType(name) ?: File(name).extension.uppercase()

    /** Every file under this document folder; hidden ones, and what hidden folders hold, only if asked. */
    private fun DocumentFile.allFiles(includeHidden: Boolean): List<DocumentFile> =
        listFiles().filter { includeHidden || !(it.name ?: "").startsWith(".") }
            .flatMap { if (it.isDirectory) it.allFiles(includeHidden) else listOf(it) }
}
