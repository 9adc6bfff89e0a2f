/*
 * Loads one folder's videos through a callback loader, orders them by the sort type and order
 * saved in preferences, and splits them into labelled sections for display. loadFolderVideos
 * starts the loader, and its callback passes the results to sortAndGroupFiles. That method sorts
 * the whole list, buckets it by first letter, size range or date, re-sorts each bucket, and posts
 * the resulting map to foldersLiveData. flattenedFiles is rebuilt on every pass so that it matches
 * the posted sections laid end to end.
 */
package com.melvalio.example.presentation.media.allfolder

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.util.collections.putEmptyList
import app.activity.FormatUtils
import java.util.Locale
import loader.CallbackLoaders
import app.cloud.FolderItem
import app.cloud.MediaItem
import app.model.SortOrder
import app.model.SortType
import mediarepo.MediaRepoHolderD as GetFolderVideoUseCase
import app.media.holder.MediaRepositoryBinder as GetVideosUseCase
import app.callbacks2.AppUtils
import app.callbacks2.ByDateAscComparator
import app.callbacks2.ByDateDescComparator
import app.callbacks2.ByNameAscComparator
import app.callbacks2.ByNameDescComparator
import app.callbacks2.BySizeAscComparator
import app.callbacks2.BySizeDescComparator
import app.callbacks2.PreferenceStore

class MediaFolderViewModel(
    private val folderVideoUseCase: GetFolderVideoUseCase,
    getVideosUseCase: GetVideosUseCase
) : BaseViewModel() {


    /**
     * Maps each section label to its items, with labels in the order they first occur in the
     * sorted list; a new map is posted on every call to sortAndGroupFiles.
     */
    val foldersLiveData = MutableLiveData<Map<String, ArrayList<MediaItem>>?>()
    /**
     * Whole list in overall sort order, replaced on each pass.
     */
    private var sortedFiles: ArrayList<MediaItem> = ArrayList()
    /**
     * Every item in section order, that is, the posted sections concatenated; it is cleared and
     * refilled on each pass, so it stays empty until the first load finishes.
     */
    val flattenedFiles: java.util.ArrayList<MediaItem> = java.util.ArrayList<MediaItem>()



    /**
     * The folder's loaderId keys the loader, and the loader is destroyed once its results have
     * been grouped, so a later call for the same folder starts a fresh load.
     */
    fun loadFolderVideos(activity: FragmentActivity, folder: FolderItem) {
        CallbackLoaders.get(activity).load(
            folder.loaderId,
            folderVideoUseCase.mediaRepository.newLocalFolderLoader(folder.folderId) { files -> val videoFolder = files.filterIsInstance<MediaItem>()
                // Clear the sorted files, then sort and group the loaded videos
                sortedFiles.clear()
                // Only MediaItem entries reach grouping, because the filter above drops other
                // result types.
                sortAndGroupFiles(videoFolder)
                // Post back to the main thread
                activity.runOnUiThread { CallbackLoaders.get(activity).destroyLoader(folder.loaderId) }
            }
        )
    }


    // Maps the stored "video_sort_by" preference to a sort type
    private fun sortType(): SortType = when (PreferenceStore.sharedPreferences.getInt("video_sort_by", 0)) {
        0 -> SortType.SORT_TYPE_BY_NAME
        1 -> SortType.SORT_TYPE_BY_DATE
        2 -> SortType.SORT_TYPE_BY_SIZE
        // Value 3 has its own type, but sortAndGroupFiles has no branch for it, so it sorts and
        // groups the same way as date.
        3 -> SortType.SORT_TYPE_BY_TYPE
        else -> throw IllegalArgumentException("Sort type not supported")
    }

    // A stored flag of 1 means descending, anything else ascending
    private fun sortOrder(flag: Int): SortOrder =
        if (flag == 1) SortOrder.SORT_ORDER_DESCENDING else SortOrder.SORT_ORDER_ASCENDING


    /**
     * Sorts twice: first the whole list, which fixes the order of section labels, then each
     * section on its own.
     */
    fun sortAndGroupFiles(files: List<MediaItem>) {
        // Sort the files depending on chosen sort options
        val sortedFiles: List<MediaItem> = when (sortType()) {
            SortType.SORT_TYPE_BY_NAME -> when (sortOrder(PreferenceStore.getVideoSortOrder())) {
                SortOrder.SORT_ORDER_ASCENDING -> files.sortedWith(ByNameAscComparator())
                SortOrder.SORT_ORDER_DESCENDING -> files.sortedWith(ByNameDescComparator())
            }
            SortType.SORT_TYPE_BY_SIZE -> when (sortOrder(PreferenceStore.getVideoSortOrder())) {
                SortOrder.SORT_ORDER_ASCENDING -> files.sortedWith(BySizeAscComparator())
                SortOrder.SORT_ORDER_DESCENDING -> files.sortedWith(BySizeDescComparator())
            }
            else -> when (sortOrder(PreferenceStore.getVideoSortOrder())) {
                SortOrder.SORT_ORDER_ASCENDING -> files.sortedWith(ByDateAscComparator())
                SortOrder.SORT_ORDER_DESCENDING -> files.sortedWith(ByDateDescComparator())
            }
        }

        // Store the sorted files
        this.sortedFiles = ArrayList(sortedFiles)

        // LinkedHashMap keeps labels in insertion order, so sections follow their first item in
        // the sorted list; with a descending name sort, for example, "Z" comes before "A".
        val groupedFiles: LinkedHashMap<String, ArrayList<MediaItem>> = LinkedHashMap<String, ArrayList<MediaItem>>()
        flattenedFiles.clear()
        // Group the files depending on chosen sort type
        when (sortType()) {
            SortType.SORT_TYPE_BY_NAME -> for (mediaItem in sortedFiles) {
                // Label rule traced: "movie.mp4" gives "M", "9 lives" gives "#", and "_clip" or an
                // empty title gives "...". A null title throws NullPointerException.
                val fileName: String = if (mediaItem.title!!.isEmpty()) {
                    // Empty name
                    "..."
                } else if (Character.isDigit(mediaItem.title!![0])) {
                    "#"
                } else if (mediaItem.title!!.get(0).isLetter()) {
                    mediaItem.title!!.get(0).toString().uppercase(Locale.ROOT)
                } else {
                    // Invalid name
                    "..."
                }
                // Creates the section's list on the first item with this label, so the add below
                // always finds a list.
                if (groupedFiles[fileName] == null) {
                    groupedFiles.putEmptyList(fileName)
                }
                groupedFiles[fileName]?.add(mediaItem)
            }
            SortType.SORT_TYPE_BY_SIZE -> for (mediaItem in sortedFiles) {
                // Items whose sizes fall in the same described range share a section; a null size
                // throws.
                val fileRange: String = FormatUtils.describeSizeRange(mediaItem.size!!)
                if (groupedFiles[fileRange] == null) {
                    groupedFiles.putEmptyList(fileRange)
                }
                groupedFiles[fileRange]?.add(mediaItem)
            }
            else -> for (mediaItem in sortedFiles) {
                // Items with the same formatted date share a section; a null dateModified throws.
                val fileDate: String = AppUtils.formatDate(mediaItem.dateModified!!, true)
                if (groupedFiles[fileDate] == null) {
                    groupedFiles.putEmptyList(fileDate)
                }
                groupedFiles[fileDate]?.add(mediaItem)
            }
        }


        // Sort the files inside the groups by chosen sort options
        val iterator: MutableIterator<MutableMap.MutableEntry<String, ArrayList<MediaItem>>> = groupedFiles.entries.iterator()
        // Replacing the value of an existing key is not a structural change to the map, so writing
        // groupedFiles[date] during this iteration does not throw ConcurrentModificationException.
        while (iterator.hasNext()) {
            val entry: MutableMap.MutableEntry<String, ArrayList<MediaItem>> = iterator.next()
            val date: String = entry.key
            val files1: ArrayList<MediaItem> = entry.value
            // Sort the files depending on chosen sort options
            val sortedFiles2: List<MediaItem>
            when (sortType()) {
                SortType.SORT_TYPE_BY_NAME -> when (sortOrder(PreferenceStore.getVideoSortOrder())) {
                    SortOrder.SORT_ORDER_ASCENDING -> sortedFiles2 = files1.sortedWith(ByNameAscComparator())
                    SortOrder.SORT_ORDER_DESCENDING -> sortedFiles2 = files1.sortedWith(ByNameDescComparator())
                }
                SortType.SORT_TYPE_BY_SIZE -> when (sortOrder(PreferenceStore.getVideoSortOrder())) {
                    SortOrder.SORT_ORDER_ASCENDING -> sortedFiles2 = files1.sortedWith(BySizeAscComparator())
                    SortOrder.SORT_ORDER_DESCENDING -> sortedFiles2 = files1.sortedWith(BySizeDescComparator())
                }
                else -> when (sortOrder(PreferenceStore.getVideoSortOrder())) {
                    SortOrder.SORT_ORDER_ASCENDING -> sortedFiles2 = files1.sortedWith(ByDateAscComparator())
                    SortOrder.SORT_ORDER_DESCENDING -> sortedFiles2 = files1.sortedWith(ByDateDescComparator())
                }
            }

            // Appending the sections in map order keeps flattenedFiles aligned with the sections
            // as they are shown.
            flattenedFiles.addAll(ArrayList(sortedFiles2))
            groupedFiles[date] = ArrayList(sortedFiles2)
        }

      // postValue can be called from the loader's callback thread, and observers get the map on
      // the main thread; if several posts arrive before it runs, only the last one is delivered.
      foldersLiveData.postValue(groupedFiles)
    }


}
