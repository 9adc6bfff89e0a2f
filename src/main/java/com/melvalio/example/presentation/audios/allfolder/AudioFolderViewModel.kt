/*
 * Sorts a folder's audio items by the saved sort preference, then buckets them into labelled
 * groups for display. loadFolderAudios fetches the folder's files through a loader and hands them
 * to sortAndGroupFiles before queuing a runnable on the UI thread. sortAndGroupFiles reads the
 * "audio_sort_by" preference and the sort order to pick a comparator, derives a group key per
 * item, re-sorts each group, and fills both currentFiles and sortedFiles. The grouped map is then
 * passed to foldersLiveData.
 */
package com.melvalio.example.presentation.audios.allfolder

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.w_2
import app.activity.FormatUtils
import app.callbacks2.AppUtils
import app.callbacks2.ByDateAscComparator
import app.callbacks2.ByDateDescComparator
import app.callbacks2.ByNameAscComparator
import app.callbacks2.ByNameDescComparator
import app.callbacks2.BySizeAscComparator
import app.callbacks2.BySizeDescComparator
import app.callbacks2.PreferenceStore
import app.cloud.AudioItem
import app.cloud.FolderItem
import app.loaders.CallbackLoaders
import app.model.SortOrder
import app.model.SortType
import app.tasks2.DocViewerRunnable
import app.trackusecases.InsertTrackUseCase
import app.ui.base.BaseViewModel
import app.usecases.GetAudiosUseCase
import app.usecases.GetFolderAudioUseCase
import app.util.collections.putEmptyList

class AudioFolderViewModel(
    val getFolderAudioUseCase: GetFolderAudioUseCase,
    getAudiosUseCase: GetAudiosUseCase,
    insertTrackUseCase: InsertTrackUseCase
) : BaseViewModel() {

    /**
     * Receives the map built at the end of sortAndGroupFiles, keyed by group label.
     */
    val foldersLiveData = w_2<Map<String, ArrayList<AudioItem>>>()

    /**
     * Replaced by a fresh list on each sort, so other code should not hold on to an earlier
     * reference.
     */
    var currentFiles: ArrayList<AudioItem> = ArrayList()
    /**
     * Never reassigned, only cleared and refilled. Holds every group's items concatenated in group
     * order.
     */
    val sortedFiles: ArrayList<AudioItem> = ArrayList()

    /**
     * The loader is keyed by folder.kind. The callback clears currentFiles and finishes grouping
     * before it queues the DocViewerRunnable, so the runnable is queued only after both lists are
     * filled.
     */
    fun loadFolderAudios(fragmentActivity: FragmentActivity, folder: FolderItem) {
        CallbackLoaders.of(fragmentActivity).load(folder.kind,
            getFolderAudioUseCase.getFolderFiles(folder.folderId) { docFolder ->
                currentFiles.clear()
                sortAndGroupFiles(docFolder)
                fragmentActivity.runOnUiThread(DocViewerRunnable(3, fragmentActivity, folder))
            })
    }

    fun sortAndGroupFiles(files: List<AudioItem>) {
        // Preference values 0 to 3 map to the four sort types. Any other stored value throws here,
        // before any list is touched.
        val sortType = when (PreferenceStore.getSharedPrefs().getInt("audio_sort_by", 0)) {
            0 -> SortType.SORT_TYPE_BY_NAME
            1 -> SortType.SORT_TYPE_BY_DATE
            2 -> SortType.SORT_TYPE_BY_SIZE
            3 -> SortType.SORT_TYPE_BY_TYPE
            else -> throw IllegalArgumentException("Sort type not supported")
        }
        // An unrecognised sort order falls back to ascending in every branch.
        var sortedLinkedList = when (sortType) {
            SortType.SORT_TYPE_BY_NAME ->
                when (PreferenceStore.getSortOrder()) {
                    SortOrder.SORT_ORDER_ASCENDING.ordinal -> files.sortedWith(ByNameAscComparator())
                    SortOrder.SORT_ORDER_DESCENDING.ordinal -> files.sortedWith(ByNameDescComparator())
                    else -> files.sortedWith(ByNameAscComparator())
                }

            SortType.SORT_TYPE_BY_DATE ->
                when (PreferenceStore.getSortOrder()) {
                    SortOrder.SORT_ORDER_ASCENDING.ordinal -> files.sortedWith(ByDateAscComparator())
                    SortOrder.SORT_ORDER_DESCENDING.ordinal -> files.sortedWith(ByDateDescComparator())
                    else -> files.sortedWith(ByDateAscComparator())
                }

            SortType.SORT_TYPE_BY_SIZE ->
                when (PreferenceStore.getSortOrder()) {
                    SortOrder.SORT_ORDER_ASCENDING.ordinal -> files.sortedWith(BySizeAscComparator())
                    SortOrder.SORT_ORDER_DESCENDING.ordinal -> files.sortedWith(BySizeDescComparator())
                    else -> files.sortedWith(BySizeAscComparator())
                }

            // Sorting by type falls back to the date comparators
            else ->
                when (PreferenceStore.getSortOrder()) {
                    SortOrder.SORT_ORDER_ASCENDING.ordinal -> files.sortedWith(ByDateAscComparator())
                    SortOrder.SORT_ORDER_DESCENDING.ordinal -> files.sortedWith(ByDateDescComparator())
                    else -> files.sortedWith(ByDateAscComparator())
                }
        }

        // currentFiles gets its own copy of the sorted result, and the grouping loops work on a
        // second copy.
        currentFiles = ArrayList(sortedLinkedList)
        sortedLinkedList = ArrayList<AudioItem>().apply { addAll(currentFiles) }

        // mutableMapOf keeps insertion order, so groups appear in the order their first item
        // occurs in the sorted list. This lets group order follow the overall sort direction.
        val groupedFiles = mutableMapOf<String, ArrayList<AudioItem>>()
        sortedFiles.clear()

        // Reads the same preference again, so grouping uses the same type as the sort above as
        // long as the value is unchanged in between.
        val groupByType = when (PreferenceStore.getSharedPrefs().getInt("audio_sort_by", 0)) {
            0 -> SortType.SORT_TYPE_BY_NAME
            1 -> SortType.SORT_TYPE_BY_DATE
            2 -> SortType.SORT_TYPE_BY_SIZE
            3 -> SortType.SORT_TYPE_BY_TYPE
            else -> throw IllegalArgumentException("Sort type not supported")
        }

        when (groupByType) {
            SortType.SORT_TYPE_BY_NAME ->  {
                for (file in sortedLinkedList) {
                    // For example, "beat" gives "B", "7 Rings" gives "#", and "_intro" or a null
                    // title gives "...".
                    val key =
                        if (file.title.isNullOrEmpty()) "..." else if (file.title!![0].isDigit()) "#" else if (file.title!![0].isLetter()) file.title!![0].toString()
                            .uppercase() else "..."
                    // The add uses a safe call, so an item is only added when a list exists under
                    // its key.
                    if (groupedFiles[key] == null) groupedFiles.putEmptyList(key)
                    groupedFiles[key]?.add(file)
                }
            }
            SortType.SORT_TYPE_BY_DATE ->   {
                for (file in sortedLinkedList) {
                    val key =
                        AppUtils.formatDate(file.dateModified!!,true)
                    if (groupedFiles[key] == null) groupedFiles.putEmptyList(key)
                    groupedFiles[key]?.add(file)
                }
            }
            SortType.SORT_TYPE_BY_SIZE -> {
                for (file in sortedLinkedList) {
                    // Like the date branch, a null size throws here.
                    val key = FormatUtils.describeSizeRange(dataMB = file.size!!)
                    if (groupedFiles[key] == null) groupedFiles.putEmptyList(key)
                    groupedFiles[key]?.add(file)
                }
            }
            else -> {
                for (file in sortedLinkedList) {
                    val key =
                        AppUtils.formatDate(file.dateModified!!,true)
                    if (groupedFiles[key] == null) groupedFiles.putEmptyList(key)
                    groupedFiles[key]?.add(file)
                }
            }
        }

        // Assigning to an existing key while iterating does not change the map's structure, so the
        // loop does not fail with ConcurrentModificationException.
        for ((key, value) in groupedFiles) {
            // Each group is sorted again with the same comparator used for the full list. Value 3
            // again uses the date comparators.
            val subList: List<AudioItem>? = when (PreferenceStore.getSharedPrefs().getInt("audio_sort_by", 0)) {
                0 -> when (PreferenceStore.getSortOrder()) {
                    SortOrder.SORT_ORDER_ASCENDING.ordinal -> value.sortedWith(ByNameAscComparator())
                    SortOrder.SORT_ORDER_DESCENDING.ordinal -> value.sortedWith(ByNameDescComparator())
                    else -> value.sortedWith(ByNameAscComparator())
                }

                1 -> when (PreferenceStore.getSortOrder()) {
                    SortOrder.SORT_ORDER_ASCENDING.ordinal -> value.sortedWith(ByDateAscComparator())
                    SortOrder.SORT_ORDER_DESCENDING.ordinal -> value.sortedWith(ByDateDescComparator())
                    else -> value.sortedWith(ByDateAscComparator())
                }

                2 -> when (PreferenceStore.getSortOrder()) {
                    SortOrder.SORT_ORDER_ASCENDING.ordinal -> value.sortedWith(BySizeAscComparator())
                    SortOrder.SORT_ORDER_DESCENDING.ordinal -> value.sortedWith(BySizeDescComparator())
                    else -> value.sortedWith(BySizeAscComparator())
                }

                3 -> when (PreferenceStore.getSortOrder()) {
                    SortOrder.SORT_ORDER_ASCENDING.ordinal -> value.sortedWith(ByDateAscComparator())
                    SortOrder.SORT_ORDER_DESCENDING.ordinal -> value.sortedWith(ByDateDescComparator())
                    else -> value.sortedWith(ByDateAscComparator())
                }

                else -> throw IllegalArgumentException("Sort type not supported")
            }
            val groupedLinkedList = ArrayList<AudioItem>().apply { addAll(subList!!) }
            // sortedFiles grows group by group, in map order.
            sortedFiles.addAll(groupedLinkedList)
            groupedFiles[key] = ArrayList(groupedLinkedList)
        }
        foldersLiveData.i(groupedFiles)
    }
}
