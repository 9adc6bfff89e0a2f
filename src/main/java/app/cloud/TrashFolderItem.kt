package app.cloud

/** A file or folder in the trash: where it came from and where its copy lies. */
data class TrashFolderItem(
    val id: Long = 0,
    val name: String,
    val originalPath: String,
    val trashPath: String,
    val sizeInBytes: Long,
    val dateModified: Long,
    val extension: String,
    val type: String
)
