package app.cloud

/**
 * A folder that holds files of one category: folderId is its MediaStore bucket id ("0" stands for
 * all folders), name its display name, path the folder on disk and count how many files of the
 * category it holds.
 */
class FolderItem(
    val folderId: String,
    val name: String,
    val path: String = "",
    val count: Int = 0
) {
    /** The id of the loader that reads this folder; kept clear of the app's small fixed ids. */
    val loaderId: Int get() = (folderId.hashCode() and 0x3FFFFFFF) or 0x40000000

    companion object {
        /** MediaStore's bucket id of a folder: the hash of its lower-cased path. */
        fun bucketId(folderPath: String): String = folderPath.lowercase().hashCode().toString()

        /** The folders of these items (by parent directory), by name, each with its item count. */
        fun foldersOf(paths: List<String>): List<FolderItem> =
            paths.map { java.io.File(it).parentFile?.path ?: "" }
                .groupingBy { it }.eachCount()
                .map { (dir, count) -> FolderItem(bucketId(dir), java.io.File(dir).name, dir, count) }
                .sortedBy { it.name.lowercase() }
    }
}
