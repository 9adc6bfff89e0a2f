package app.cloud

/** A file or folder hidden in the safe folder: where it came from and where it lies now. */
data class SafeFolder(
    val id: Long = 0,
    val name: String,
    val originalPath: String,
    val trashPath: String,
    val sizeInBytes: Long,
    val dateModified: Long,
    val extension: String,
    val type: String
)
