package entity

/** A row of the safe folder table: a hidden file, where it came from and where it lies now. */
data class FolderItem(
    val id: Long = 0,
    val name: String,
    val originalPath: String,
    val trashPath: String,
    val sizeInBytes: Long,
    val dateModified: Long,
    val extension: String,
    val type: String
)
