package app.cloud

/** A recent file as the home and Recent screens list it. */
data class RecentItem(
    val id: Long,
    var name: String,
    var path: String,
    val size: Long,
    val dateModified: Long,
    val type: String,
    val dateAdded: Long
) {
    val fileId: Long get() = id

    val title: String get() = name

    val date: Long get() = dateModified
}
