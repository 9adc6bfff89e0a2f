/*
 * Loads the images of one folder, sorts them by the saved sort preferences and splits them into
 * labelled groups for display. loadFolderImages hands a folder loader to CallbackLoaders, and its
 * results reach ImageListCallback. That callback clears both shared lists, runs sortAndGroup, then
 * destroys the loader on the UI thread. sortAndGroup reads "image_sort_by" and imageSortOrder()
 * for three passes: a whole-list sort into sortedImages, grouping into a LinkedHashMap, and a
 * re-sort inside each group. The result is a flat list in groupedImages, and the map is posted to
 * imageFolders.
 */
package com.melvalio.example.presentation.images.allfolder

import android.app.Activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import app.ui.base.BaseViewModel
import loader.CallbackLoaders
import app.cloud.FolderItem
import app.cloud.ImageItem
import app.util.collections.putEmptyList
import app.activity.FormatUtils
import app.model.SortOrder
import app.model.SortType
import mediarepo.MediaRepoHolderC as GetFolderImagesUseCase
import app.media.holder.MediaRepositoryHolder as GetImagesUseCase
import app.callbacks2.AppUtils
import app.callbacks2.ByDateAscComparator
import app.callbacks2.ByDateDescComparator
import app.callbacks2.ByNameAscComparator
import app.callbacks2.ByNameDescComparator
import app.callbacks2.BySizeAscComparator
import app.callbacks2.BySizeDescComparator
import app.callbacks2.PreferenceStore

class FolderImageViewModel(
    val folderImagesUseCase: GetFolderImagesUseCase,
    getImagesUseCase: GetImagesUseCase
) :
    BaseViewModel() {
    /**
     * Group label to the images in that group, in the order the groups were first met in
     * sortedImages; observers get it through postValue at the end of sortAndGroup.
     */
    val imageFolders: MutableLiveData<Map<String, ArrayList<ImageItem>>> = MutableLiveData()
    /**
     * The whole input list after the first sort pass, before any grouping; sortAndGroup replaces
     * it with a new list.
     */
    var sortedImages: ArrayList<ImageItem> = ArrayList()
    /**
     * Every group's re-sorted images concatenated in map order; it is cleared at the start of each
     * grouping pass, so it never mixes results from two runs.
     */
    val groupedImages = ArrayList<ImageItem>()

    /**
     * The loader id used here is the same one ImageListCallback destroys once results are handled.
     */
    fun loadFolderImages(activity: FragmentActivity, selectedFolder: FolderItem) {
        CallbackLoaders.forActivity(activity).deliver(
            selectedFolder.loaderId,
            folderImagesUseCase.mediaRepository.newLocalFolderLoader(selectedFolder.folderId) {
                // filterIsInstance drops any loaded item that is not an ImageItem, and the result
                // is copied into an ArrayList to match the callback's parameter type.
                ImageListCallback(selectedFolder, activity)(ArrayList(it.filterIsInstance<ImageItem>()))
            }
        )
    }

    /**
     * Throws IllegalArgumentException when "image_sort_by" is outside 0..3, and this check runs in
     * each of the three passes. Items need a non-null dateModified for date and type grouping and
     * a non-null size for size grouping, or the `!!` throws.
     */
    fun sortAndGroup(files: List<ImageItem>) {
        val sharedPref = PreferenceStore.preferences
        val sortByValue = sharedPref.getInt("image_sort_by", 0)
        var sortType: SortType = SortType.SORT_TYPE_BY_NAME
        if (sortByValue == 0) {
            sortType = SortType.SORT_TYPE_BY_NAME
        } else if (sortByValue == 1) {
            sortType = SortType.SORT_TYPE_BY_DATE
        } else if (sortByValue == 2) {
            sortType = SortType.SORT_TYPE_BY_SIZE
        } else if (sortByValue == 3) {
            sortType = SortType.SORT_TYPE_BY_TYPE
        } else {
            throw IllegalArgumentException("Sort type not supported")
        }
        val sortedImages = when (sortType) {
            SortType.SORT_TYPE_BY_DATE -> {
                val savedValue = PreferenceStore.imageSortOrder()
                val sortOrder =
                    if (savedValue == 0 || savedValue != 1) SortOrder.SORT_ORDER_ASCENDING else SortOrder.SORT_ORDER_DESCENDING
                // A saved order of ascending sorts with ByDateDescComparator, and descending sorts
                // with ByDateAscComparator; the name and size branches map order to comparator the
                // same way.
                if (sortOrder == SortOrder.SORT_ORDER_ASCENDING) {
                    files.sortedWith(ByDateDescComparator())
                } else {
                    files.sortedWith(ByDateAscComparator())
                }
            }

            SortType.SORT_TYPE_BY_NAME -> {
                val savedValue = PreferenceStore.imageSortOrder()
                val sortOrder =
                    if (savedValue == 0 || savedValue != 1) SortOrder.SORT_ORDER_ASCENDING else SortOrder.SORT_ORDER_DESCENDING
                if (sortOrder == SortOrder.SORT_ORDER_ASCENDING) {
                    files.sortedWith(ByNameDescComparator())
                } else {
                    files.sortedWith(ByNameAscComparator())
                }
            }

            SortType.SORT_TYPE_BY_TYPE -> {
                // Type order uses the date comparators
                val savedValue = PreferenceStore.imageSortOrder()
                val sortOrder =
                    if (savedValue == 0 || savedValue != 1) SortOrder.SORT_ORDER_ASCENDING else SortOrder.SORT_ORDER_DESCENDING
                if (sortOrder == SortOrder.SORT_ORDER_ASCENDING) {
                    files.sortedWith(ByDateDescComparator())
                } else {
                    files.sortedWith(ByDateAscComparator())
                }
            }

            SortType.SORT_TYPE_BY_SIZE -> {
                val savedValue = PreferenceStore.imageSortOrder()
                val sortOrder =
                    if (savedValue == 0 || savedValue != 1) SortOrder.SORT_ORDER_ASCENDING else SortOrder.SORT_ORDER_DESCENDING
                if (sortOrder == SortOrder.SORT_ORDER_ASCENDING) {
                    files.sortedWith(BySizeDescComparator())
                } else {
                    files.sortedWith(BySizeAscComparator())
                }
            }
        }

        // The sorted result is copied into a new ArrayList, so the field never shares the list
        // returned by sortedWith.
        this.sortedImages = ArrayList(sortedImages)

        groupedImages.clear()
        // LinkedHashMap keeps the groups in the order their first item appears in the sorted list,
        // which sets the order of the groups posted to observers.
        val folderMap = LinkedHashMap<String, ArrayList<ImageItem>>()
        val filesSortValue = sharedPref.getInt("image_sort_by", 0)
        val groupingOrderType: SortType
        if (filesSortValue == 0) {
            groupingOrderType = SortType.SORT_TYPE_BY_NAME
        } else if (filesSortValue == 1) {
            groupingOrderType = SortType.SORT_TYPE_BY_DATE
        } else if (filesSortValue == 2) {
            groupingOrderType = SortType.SORT_TYPE_BY_SIZE
        } else if (filesSortValue == 3) {
            groupingOrderType = SortType.SORT_TYPE_BY_TYPE
        } else {
            throw IllegalArgumentException("Sort type not supported")
        }
        when (groupingOrderType) {
            SortType.SORT_TYPE_BY_NAME -> {
                for (imageItem in sortedImages) {
                    // Example keys: "apple" gives "A", "3d" gives "#", "_x" gives "...", and an
                    // empty or null title also gives "...".
                    val folderKey = imageItem.title?.let { title ->
                        if (title.isNotEmpty()) {
                            when {
                                title[0].isDigit() -> "#"
                                // uppercase() on a Char returns a String, so letters become
                                // one-letter upper-case keys.
                                title[0].isLetter() -> title[0].uppercase()
                                else -> "..."
                            }
                        } else {
                            "..."
                        }
                    } ?: "..."

                    if (folderMap[folderKey] == null) {
                        folderMap.putEmptyList(folderKey)
                    }
                    folderMap[folderKey]?.add(imageItem)
                }
            }

            SortType.SORT_TYPE_BY_DATE -> {
                for (imageItem in sortedImages) {
                    // The key is the text AppUtils.formatDate returns, so items that format to the
                    // same text share a group.
                    val folderKey = AppUtils.formatDate(imageItem.dateModified!!, true)
                    if (folderMap[folderKey] == null) {
                        folderMap.putEmptyList(folderKey)
                    }
                    folderMap[folderKey]?.add(imageItem)
                }
            }

            SortType.SORT_TYPE_BY_TYPE -> {
                for (imageItem in sortedImages) {
                    // The key comes from the formatted modification date, so this grouping matches
                    // the date grouping above.
                    val mimeType = AppUtils.formatDate(imageItem.dateModified!!, true)
                    if (folderMap[mimeType] == null) {
                        folderMap.putEmptyList(mimeType)
                    }
                    folderMap[mimeType]?.add(imageItem)
                }
            }

            SortType.SORT_TYPE_BY_SIZE -> {
                for (imageItem in this.sortedImages) {
                    // Items whose sizes fall in the same range described by FormatUtils share one
                    // group.
                    val size = FormatUtils.describeSizeRange(imageItem.size!!)
                    if (folderMap[size] == null) {
                        folderMap.putEmptyList(size)
                    }
                    folderMap[size]?.add(imageItem)
                }
            }
        }
        // Each group is sorted again on its own, using the same preference values as the first
        // pass.
        for ((folderName, folderFiles) in folderMap) {
            val sharedPref = PreferenceStore.preferences
            val filesSortValue = sharedPref.getInt("image_sort_by", 0)
            val filesSortType: SortType = when (filesSortValue) {
                0 -> SortType.SORT_TYPE_BY_NAME
                1 -> SortType.SORT_TYPE_BY_DATE
                2 -> SortType.SORT_TYPE_BY_SIZE
                3 -> SortType.SORT_TYPE_BY_TYPE
                else -> throw IllegalArgumentException("Sort type not supported")
            }
            val sortedFolderFiles = when (filesSortType) {
                SortType.SORT_TYPE_BY_DATE -> {
                    val savedValue = PreferenceStore.imageSortOrder()
                    if (savedValue == 0 || savedValue != 1) {
                        folderFiles.sortedWith(ByDateDescComparator())
                    } else {
                        folderFiles.sortedWith(ByDateAscComparator())
                    }
                }

                SortType.SORT_TYPE_BY_NAME -> {
                    val savedValue = PreferenceStore.imageSortOrder()
                    if (savedValue == 0 || savedValue != 1) {
                        folderFiles.sortedWith(ByNameDescComparator())
                    } else {
                        folderFiles.sortedWith(ByNameAscComparator())
                    }
                }

                SortType.SORT_TYPE_BY_TYPE -> {
                    val savedValue = PreferenceStore.imageSortOrder()
                    if (savedValue == 0 || savedValue != 1) {
                        folderFiles.sortedWith(ByDateDescComparator())
                    } else {
                        folderFiles.sortedWith(ByDateAscComparator())
                    }
                }

                SortType.SORT_TYPE_BY_SIZE -> {
                    val savedValue = PreferenceStore.imageSortOrder()
                    if (savedValue == 0 || savedValue != 1) {
                        folderFiles.sortedWith(BySizeDescComparator())
                    } else {
                        folderFiles.sortedWith(BySizeAscComparator())
                    }
                }
            }
            val sortedFiles = ArrayList(sortedFolderFiles)
            groupedImages.addAll(sortedFiles)
            // This only replaces the value of a key that already exists, so the map's key order
            // does not change while it is being iterated.
            folderMap[folderName] = ArrayList(sortedFiles)
        }
        // postValue can be called off the main thread, and observers receive the map later on the
        // main thread. If it is posted twice before delivery, only the latest map arrives.
        imageFolders.postValue(folderMap)
    }

    /**
     * Being an inner class gives it access to the view model's lists and sortAndGroup.
     */
    inner class ImageListCallback(
        private val folder: FolderItem,
        private val activity: Activity
    ) :
        (ArrayList<ImageItem>) -> Unit {
        override fun invoke(folderImages: ArrayList<ImageItem>) {
            // Both lists are cleared before sorting, so a failure inside sortAndGroup leaves them
            // empty rather than holding the previous folder's images.
            sortedImages.clear()
            groupedImages.clear()
            sortAndGroup(folderImages)
            // The cast holds for callbacks made from loadFolderImages, which always passes a
            // FragmentActivity. Destroying the loader by the folder's id lets a later load of the
            // same folder start fresh.
            activity.runOnUiThread { CallbackLoaders.forActivity(activity as FragmentActivity).destroyLoader(folder.loaderId) }
        }
    }
}
