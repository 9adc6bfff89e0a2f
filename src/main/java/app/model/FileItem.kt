package app.model

/**
 * A file or folder as the copy, move and delete helpers pass it around: where it is, its name, and
 * what is known of it. size and modified are 0 when unknown; mediaStoreId is the file's row id in
 * MediaStore, or 0 when the item did not come from MediaStore.
 */
class FileItem(
    val path: String,
    val name: String,
    val isDirectory: Boolean = false,
    val size: Long = 0L,
    val modified: Long = 0L,
    val mediaStoreId: Long = 0L,
)
