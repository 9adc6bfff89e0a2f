package app.model

import app.adapter.StorageFilesAdapter
import app.filetype.FileFilter

/**
 * A file or folder as the internal-storage and SD-card lists show it, and as their copy, move,
 * delete, rename and safe-folder jobs take it. dateModified is in milliseconds; childCount is the
 * number of entries of a folder (0 for a file).
 */
data class FileItem2(
    val path: String,
    val name: String,
    val isFolder: Boolean = false,
    val size: Long = 0L,
    val dateModified: Long = 0L,
    val childCount: Int = 0,
) {
    val modified: Long get() = dateModified

    val date: Long get() = dateModified

    /** The file type its name matches, as the lists pick the icon (null for a folder or an unknown type). */
    val filter: FileFilter? get() = if (isFolder) null else StorageFilesAdapter.FILTERS.firstOrNull { it.matches(name) }
}
