package app.internalstorage.callbacks

import app.ui.base.FileItem
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment

/** Inner coroutine lambda — shows the current item's index, the item count and its title in the copy dialog. */
internal suspend fun updateDriveProgress(
    fragment: InternalStorageFragment,
    index: Int,
    items: ArrayList<FileItem>,
    item: FileItem
) {
    // The index is zero-based: the first of three items shows as (0, 3). A null title throws.
    fragment.copyDialog?.updateProgress(Pair(index, items.size), item.title!!)
}
