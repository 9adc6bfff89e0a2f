/*
 * Loads the document items of one folder through a loader, sorts them according to stored
 * preferences, and publishes them grouped under header keys as LiveData. loadFolderFiles hands a
 * local folder loader to CallbackLoaders. Its callback keeps only DocumentItem entries, runs
 * sortAndGroup, then destroys the loader on the UI thread. sortAndGroup reads the sort type and
 * sort order from PreferenceStore on every call. It keeps the sorted list in files, builds an
 * insertion-ordered map from group key to items, re-sorts each group and posts the map.
 */
package com.melvalio.example.presentation.dalrirel.allfolder

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.util.collections.putEmptyList
import app.callbacks2.AppUtils
import app.callbacks2.ByDateAscComparator
import app.callbacks2.ByDateDescComparator
import app.callbacks2.ByNameAscComparator
import app.callbacks2.ByNameDescComparator
import app.callbacks2.BySizeAscComparator
import app.callbacks2.BySizeDescComparator
import app.callbacks2.PreferenceStore
import mediarepo.MediaRepoHolderD as MediaRepoHolder
import app.activity.FormatUtils
import java.util.LinkedHashMap
import loader.CallbackLoaders
import app.cloud.DocumentItem
import app.cloud.FolderItem
import app.model.SortOrder.SORT_ORDER_ASCENDING
import app.model.SortOrder.SORT_ORDER_DESCENDING
import app.model.SortType
import app.model.SortType.SORT_TYPE_BY_DATE
import app.model.SortType.SORT_TYPE_BY_NAME
import app.model.SortType.SORT_TYPE_BY_SIZE
import app.model.SortType.SORT_TYPE_BY_TYPE
import app.media.holder.MediaRepositoryWrapper

class DalriRelFolderViewModel(
    getDalriRelUseCase: MediaRepositoryWrapper,
    val getFolderDalriRelUseCase: MediaRepoHolder
) : BaseViewModel() {

    /**
     * Holds the latest sorted list. sortAndGroup replaces it with a new list rather than filling
     * it, so the clear in the loader callback only empties the previous list.
     */
    var files: java.util.ArrayList<DocumentItem> = java.util.ArrayList()
    /**
     * Set with postValue, so it can be updated from a background thread. Its keys follow the order
     * in which they first appear in the sorted list.
     */
    val folderGroups = MutableLiveData<Map<String, List<DocumentItem>>>()

    fun loadFolderFiles(activity: FragmentActivity, folder: FolderItem) {
        CallbackLoaders.forActivity(activity)
            .deliver(
                folder.loaderId,
                getFolderDalriRelUseCase.mediaRepository.newLocalFolderLoader(folder.folderId) { data ->
                    files.clear()
                    sortAndGroup(data.filterIsInstance<DocumentItem>())
                    activity.runOnUiThread { CallbackLoaders.forActivity(activity).destroyLoader(folder.loaderId) }
                }
            )
    }

    fun sortAndGroup(files: List<DocumentItem>) {
        val sortFiles = sortFiles(files, sortType = sortType().ordinal)
        this.files = java.util.ArrayList(sortFiles)
        val outList = java.util.ArrayList<DocumentItem>(this.files)

        // Insertion order keeps the headers in sorted order; for example, names sorted ascending
        // give the keys A, B, C in that order.
        val folderGroups = LinkedHashMap<String, ArrayList<DocumentItem>>()
        // Group the sorted files by key
        outList.forEach { file ->
            val key = groupKey(file, sortType().ordinal)
            if (folderGroups[key] == null) {
                folderGroups.putEmptyList(key)
            }
            folderGroups[key]?.add(file)
        }
        // Sort each group individually
        folderGroups.forEach { (key, list) ->
            folderGroups[key] = ArrayList(
                sortFiles(
                    list,
                    sortType().ordinal
                )
            )
        }
        this.folderGroups.postValue(folderGroups)

    }


    private fun sortType(): SortType {
        // Stored values 0 to 3 select a sort type. Any other stored value throws
        // IllegalArgumentException, which makes sortAndGroup fail.
        return when (PreferenceStore.preferences.getInt(
            "zip_apk_sort_by",
            0
        )) {
            0 -> SORT_TYPE_BY_NAME
            1 -> SORT_TYPE_BY_DATE
            2 -> SORT_TYPE_BY_SIZE
            3 -> SORT_TYPE_BY_TYPE
            else -> throw IllegalArgumentException("Sort type not supported")
        }
    }

    private fun sortFiles(list: List<DocumentItem>, sortType: Int): List<DocumentItem> {
        // A stored order of 1 picks descending and any other value picks ascending. The flag below
        // is true only when the chosen order's ordinal is 0.
        val sortOrder =
            if (PreferenceStore.getSortOrder() == 1)
                SORT_ORDER_DESCENDING else SORT_ORDER_ASCENDING
        val ascending = sortOrder.ordinal == 0
        // sortType is the ordinal of the selected SortType
        val comparator: Comparator<in DocumentItem> = when (sortType) {
            // Only 0 (name) and 2 (size) have their own comparators. Date (1), type (3) and any
            // other value all sort by date.
            0 -> if (ascending) ByNameAscComparator() else ByNameDescComparator()
            2 -> if (ascending) BySizeAscComparator() else BySizeDescComparator()
            else -> if (ascending) ByDateAscComparator() else ByDateDescComparator() /* by date */
        }
        return list.sortedWith(comparator)
    }

    private fun groupKey(file: DocumentItem, sortType: Int): String {
        // Keys mirror the sort type: 0 groups by title initial, 2 by size range, and everything
        // else by formatted date. dateModified and size are asserted non-null, so a missing value
        // throws NullPointerException.
        return when (sortType) {
            0 -> titleKey(file.title)
            1 -> AppUtils.formatDate(file.dateModified!!, true)
            2 -> FormatUtils.describeSizeRange(file.size!!)
            else -> AppUtils.formatDate(file.dateModified!!, true)
        }
    }



    /**
     * For example, "apple" gives "A", "7zip" gives "#", and "_x", an empty title or null give
     * "...".
     */
    private fun titleKey(nullableTitle: String?): String {
        val title = nullableTitle ?: return "..."
        if (title.isEmpty()) return "..."
        val firstChar = title[0]
        return when {
            firstChar.isDigit() -> "#"
            firstChar.isLetter() -> firstChar.toString().uppercase()
            else -> "..."
        }
    }
}
