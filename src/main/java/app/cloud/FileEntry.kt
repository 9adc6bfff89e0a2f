package app.cloud

import app.filetype.ArchiveFilter
import app.filetype.AudioFilter
import app.filetype.FileFilter
import app.filetype.ImageFilter
import app.filetype.PdfFilter
import app.filetype.PowerPointFilter
import app.filetype.TextFilter
import app.filetype.VideoFilter
import app.filetype.WordFilter

/**
 * A file or folder of the FTP server: its path there, its size in bytes and the time it was last
 * modified in milliseconds, both as the text the server listing gave ("0" when unknown).
 */
data class FileEntry(
    val name: String,
    val path: String,
    val isDirectory: Boolean,
    val size: String = "0",
    val lastModified: String = "0",
) {
    var isSelected: Boolean = false

    val isFolder: Boolean
        get() = isDirectory

    /** The kind of file its name tells, or null for a folder or an unknown kind. */
    val fileType: FileFilter?
        get() = if (isDirectory) null else KINDS.firstOrNull { it.matches(name.lowercase()) }

    private companion object {
        val KINDS = listOf(
            ImageFilter(), VideoFilter(), AudioFilter(), PdfFilter(), WordFilter(),
            PowerPointFilter(), TextFilter(), ArchiveFilter()
        )
    }
}
