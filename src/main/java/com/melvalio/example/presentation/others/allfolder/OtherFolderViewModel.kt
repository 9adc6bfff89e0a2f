/*
 * Sorts a list of file items by the stored sort field and direction, and publishes the sorted copy
 * through LiveData. It then buckets the same items by a day label and re-sorts each bucket with
 * the same comparator choice. Both passes read the preference store again on every call, so a
 * changed preference takes effect on the next sortFiles call.
 */
package com.melvalio.example.presentation.others.allfolder

import androidx.lifecycle.MutableLiveData

import app.callbacks2.ByDateAscComparator
import app.callbacks2.ByDateDescComparator
import app.callbacks2.ByNameAscComparator
import app.callbacks2.ByNameDescComparator
import app.callbacks2.BySizeAscComparator
import app.callbacks2.BySizeDescComparator
import app.callbacks2.PreferenceStore

import app.media.holder.MediaRepositoryCarrier

import app.model.SortOrder
import app.model.SortType

import app.ui.base.BaseViewModel
import app.ui.base.FileItem

import app.util.collections.putEmptyList

import mediarepo.MediaRepoHolderB

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale

class OtherFolderViewModel(
    getFolderOtherUseCase: MediaRepoHolderB,
    val getOtherFilesUseCase: MediaRepositoryCarrier
) : BaseViewModel() {

    /**
     * Observers receive each newly built sorted list, and setting value must happen on the main
     * thread.
     */
    val files = MutableLiveData<ArrayList<FileItem>>()
    /**
     * This list is replaced rather than cleared on every sort, so a list already handed to
     * observers is not mutated here afterwards.
     */
    var sortedFiles: ArrayList<FileItem> = arrayListOf()


    fun sortFiles(files: List<FileItem>) {
        // Stored values 0 to 3 map to name, date, size and type, and any other value throws
        // IllegalArgumentException before anything is sorted.
        val sortTypePref =
            PreferenceStore.preferences.getInt("other_sort_by", 0)
        val sortType: SortType =
            when (sortTypePref) {
                0 -> SortType.SORT_TYPE_BY_NAME
                1 -> SortType.SORT_TYPE_BY_DATE
                2 -> SortType.SORT_TYPE_BY_SIZE
                3 -> SortType.SORT_TYPE_BY_TYPE
                else -> throw IllegalArgumentException("Sort type not supported")
            }
        // Only 1 means descending, and every other stored value sorts ascending.
        val sortOrderPref = PreferenceStore.getOtherSortOrder()
        val sortOrder: SortOrder =
            if (sortOrderPref == 1) {
                SortOrder.SORT_ORDER_DESCENDING
            } else {
                SortOrder.SORT_ORDER_ASCENDING
            }
        val isDescending = sortOrder === SortOrder.SORT_ORDER_DESCENDING
        // sortedWith returns a new stably sorted list and leaves the input untouched. For example,
        // sort-by 2 with order 1 selects BySizeDescComparator.
        val sortedListMain = when (sortType) {
            SortType.SORT_TYPE_BY_NAME ->
                if (isDescending) files.sortedWith(ByNameDescComparator()) else files.sortedWith(
                    ByNameAscComparator()
                )
            SortType.SORT_TYPE_BY_SIZE ->
                if (isDescending) files.sortedWith(BySizeDescComparator()) else files.sortedWith(
                    BySizeAscComparator()
                )
            // Type has no comparator of its own and shares the date comparators.
            SortType.SORT_TYPE_BY_TYPE,
            SortType.SORT_TYPE_BY_DATE ->
                if (isDescending) files.sortedWith(ByDateDescComparator()) else files.sortedWith(
                    ByDateAscComparator()
                )
        }
        sortedFiles = arrayListOf()
        sortedFiles.addAll(sortedListMain)
        this.files.value = sortedFiles
        // Group the sorted files by day, then sort each group
        val mapOfVideos = LinkedHashMap<String, ArrayList<FileItem>>()
        // LinkedHashMap keeps the day keys in the order in which each first appears in the sorted
        // list.
        sortedFiles.forEach {
            // This throws NullPointerException if an item's size is null, and the value is treated
            // as a count of seconds for the day label.
            val date: Long = it.size!!
            val cal = Calendar.getInstance()
            cal.timeInMillis = date * 1000L // convert seconds to milliseconds
            // Locale.ENGLISH fixes the month abbreviations, but Calendar and the formatter use the
            // device time zone, so 0 gives "01 Jan" at UTC but "31 Dec" west of it. Labels carry
            // no year, so the same day in different years shares a group.
            val mdformat = SimpleDateFormat("dd MMM", Locale.ENGLISH)
            val date1: String = mdformat.format(cal.time)
            if (mapOfVideos[date1] == null) {
                mapOfVideos.putEmptyList(date1)
            }
            // The ?. call skips the add if no list is present for the key.
            mapOfVideos[date1]?.add(it)
        }
        // Both preferences are re-read for each group, with the same mapping and exception rules
        // as the first pass.
        mapOfVideos.forEach { entry ->
            val sortTypePref = PreferenceStore.preferences.getInt("other_sort_by", 0)
            val sortType: SortType = when (sortTypePref) {
                0 ->
                    SortType.SORT_TYPE_BY_NAME
                1 ->
                    SortType.SORT_TYPE_BY_DATE
                2 ->
                    SortType.SORT_TYPE_BY_SIZE
                3 ->
                    SortType.SORT_TYPE_BY_TYPE
                else -> throw IllegalArgumentException("Sort type not supported")
            }
            val sortOrderPref = PreferenceStore.getOtherSortOrder()
            val sortOrder: SortOrder =
                if (sortOrderPref == 1) {
                SortOrder.SORT_ORDER_DESCENDING
            } else {
                SortOrder.SORT_ORDER_ASCENDING
            }
            val isDescending = sortOrder === SortOrder.SORT_ORDER_DESCENDING
            val sortedList = when (sortType) {
                SortType.SORT_TYPE_BY_NAME -> {
                    if (isDescending) {
                        entry.value.sortedWith(ByNameDescComparator())
                    } else {
                        entry.value.sortedWith(ByNameAscComparator())
                    }
                }
                SortType.SORT_TYPE_BY_SIZE -> {
                    if (isDescending) {
                        entry.value.sortedWith(BySizeDescComparator())
                    } else {
                        entry.value.sortedWith(BySizeAscComparator())
                    }
                }
                SortType.SORT_TYPE_BY_TYPE,
                SortType.SORT_TYPE_BY_DATE -> {
                    if (isDescending) {
                        entry.value.sortedWith(ByDateDescComparator())
                    } else {
                        entry.value.sortedWith(ByDateAscComparator())
                    }
                }
            }
            // Overwriting a key that is already present is not a structural change to the
            // LinkedHashMap, so the forEach continues without a ConcurrentModificationException.
            mapOfVideos[entry.key] = arrayListOf()
            mapOfVideos[entry.key]?.addAll(sortedList)
        }
    }
}
