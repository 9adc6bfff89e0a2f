package app.cloud

/**
 * A folder of a category's files. folderId is its MediaStore bucket id, "0" standing for all
 * folders; path is the folder's path ("" for all); requestCode is the loader id its files load
 * under.
 */
class FolderItem(
    val folderId: String,
    val name: String,
    val path: String = "",
    val requestCode: Int = 0,
)
