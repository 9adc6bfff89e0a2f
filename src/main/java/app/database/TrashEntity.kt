package app.database

/** A row of the trash table: where the file came from and where its copy now lies. */
data class TrashEntity(
    val id: Long = 0,
    val name: String,
    val originalPath: String,
    val trashPath: String,
    val sizeInBytes: Long,
    val dateModified: Long,
    val extension: String,
    val type: String
)
