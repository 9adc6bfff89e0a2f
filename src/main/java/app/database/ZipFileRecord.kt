package app.database

/** A row of the recent table: a file the user opened or an archive the app made. */
data class ZipFileRecord(
    val id: Long,
    val name: String,
    val path: String,
    val size: Long,
    val dateModified: Long,
    val type: String,
    val dateAdded: Long
)
