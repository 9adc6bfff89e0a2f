/*
 * Loads one folder's documents, sorts them by the saved sort preferences and splits them into
 * sections with a header each. loadDocFolder asks the folder repository for the documents with a
 * callback and registers the returned loader under the folder's loader id. When the callback runs,
 * it calls sortAndGroup and then posts work to the activity's UI thread. sortAndGroup sorts the
 * list into fileList, groups it into a map keyed by header, re-sorts each section and gives that
 * map to docFolders.
 */
package com.melvalio.example.presentation.documents.allfolder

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
import app.cloud.DocumentItem
import app.cloud.FolderItem
import app.media.holder.MediaRepositoryProvider
import app.model.SortOrder
import app.model.SortType
import app.ui.base.BaseViewModel
import app.util.collections.putEmptyList
import com.applovin.impl.sdk.a0_2
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import loader.CallbackLoaders
import mediarepo.MediaRepoHolderA

class DocFolderViewModel(
    getFolderDocUseCase: MediaRepoHolderA,
    getDocumentUseCase: MediaRepositoryProvider
) :
    BaseViewModel() {

    /**
     * loadDocFolder reaches the repository through this use case.
     */
    val folderDocUseCase = getFolderDocUseCase
    /**
     * Holds the flat sorted copy from the last sort; sortAndGroup replaces it with a new list
     * rather than filling it.
     */
    var fileList: ArrayList<DocumentItem> = ArrayList()
    /**
     * Receives the header-to-documents map at the end of sortAndGroup, with headers in first-seen
     * order.
     */
    val docFolders: w_2<Map<String, ArrayList<DocumentItem>>> = w_2<Map<String, ArrayList<DocumentItem>>>()


    /**
     * Nothing is sorted here; the work happens when the repository invokes the callback.
     */
    fun loadDocFolder(fragmentActivity: FragmentActivity, folder: FolderItem) {
        val activityCallback = CallbackLoaders.forActivity(fragmentActivity)

        val loaderId = folder.loaderId
        val folderId = folder.folderId

        // Clears the previous flat list, sorts and groups the new documents, then posts a task to
        // the UI thread with the activity and folder.
        val callback: Function1<ArrayList<DocumentItem>, Unit> = { docFolder ->
            fileList.clear()
            sortAndGroup(docFolder)
            fragmentActivity.runOnUiThread(a0_2(3, fragmentActivity, folder))
        }

        // The object this returns is the one registered under the folder's loader id below.
        val docFolder1 = folderDocUseCase.repository.loadFolderDocuments(folderId, callback)

        activityCallback.register(loaderId, docFolder1)
    }

    fun sortAndGroup(files: List<DocumentItem>) {
        val preferences = PreferenceStore.preferences

        // Stored values 0 to 3 map to name, date, size and type; any other value throws
        // IllegalArgumentException and stops the sort.
        val sortType = when (preferences.getInt("doc_sort_by", 0)) {
            0 -> SortType.SORT_TYPE_BY_NAME
            1 -> SortType.SORT_TYPE_BY_DATE
            2 -> SortType.SORT_TYPE_BY_SIZE
            3 -> SortType.SORT_TYPE_BY_TYPE
            else -> throw IllegalArgumentException("Sort type not supported")
        }

        val sortedFiles: List<DocumentItem>
        // Sorting by type has no comparator of its own, so it uses the date comparators, as the
        // else branch does.
        when (sortType) {
            SortType.SORT_TYPE_BY_NAME -> sortedFiles =
                if (readSortOrder() == SortOrder.SORT_ORDER_ASCENDING) files.sortedWith(
                    ByNameAscComparator()
                ) else files.sortedWith(ByNameDescComparator())
            SortType.SORT_TYPE_BY_DATE -> sortedFiles =
                if (readSortOrder() == SortOrder.SORT_ORDER_ASCENDING) files.sortedWith(
                    ByDateAscComparator()
                ) else files.sortedWith(ByDateDescComparator())
            SortType.SORT_TYPE_BY_SIZE -> sortedFiles =
                if (readSortOrder() == SortOrder.SORT_ORDER_ASCENDING) files.sortedWith(
                    BySizeAscComparator()
                ) else files.sortedWith(BySizeDescComparator())
            else -> sortedFiles =
                if (readSortOrder() == SortOrder.SORT_ORDER_ASCENDING) files.sortedWith(
                    ByDateAscComparator()
                ) else files.sortedWith(ByDateDescComparator())
        }

        // groupedFiles is a second copy of this sorted list, used only for the grouping loop.
        fileList = ArrayList(sortedFiles)
        val groupedFiles = ArrayList<DocumentItem>()
        groupedFiles.addAll(fileList)
        // Insertion order is kept, so sections follow the sorted list. Names b.doc, a.doc and
        // c.doc sort ascending to a, b, c, which gives the headers A, B, C.
        val sortedMap = LinkedHashMap<String, ArrayList<DocumentItem>>()

        val groupType = when (preferences.getInt("doc_sort_by", 0)) {
            0 -> SortType.SORT_TYPE_BY_NAME
            1 -> SortType.SORT_TYPE_BY_DATE
            2 -> SortType.SORT_TYPE_BY_SIZE
            3 -> SortType.SORT_TYPE_BY_TYPE
            else -> throw IllegalArgumentException("Sort type not supported")
        }
        // Each file goes into a section whose header depends on the sort type
        for (sortItem in groupedFiles) {
            // This default is overwritten in every branch below.
            var letter: String = "#"
            when (groupType) {
                SortType.SORT_TYPE_BY_NAME -> {
                    // notes.pdf gives N and 2023.txt gives #; _tmp, an empty name and a null name
                    // all give the header "...". Locale.ROOT keeps the uppercased header the same
                    // on every device locale.
                    letter = if (sortItem.name == null || sortItem.name!!.isEmpty()) {
                        "..."
                    } else if (Character.isDigit(sortItem.name!![0])) {
                        "#"
                    } else if (Character.isLetter(sortItem.name!![0])) {
                        sortItem.name!![0].toString().uppercase(Locale.ROOT)
                    } else {
                        "..."
                    }
                }


                // Files whose modified date formats to the same text share a section; a null
                // dateModified throws NullPointerException here.
                SortType.SORT_TYPE_BY_DATE -> letter =
                    AppUtils.formatDate(sortItem.dateModified!!, true)

                // A null size throws NullPointerException here; files in the same size range share
                // a header.
                SortType.SORT_TYPE_BY_SIZE -> letter = FormatUtils.describeSizeRange(sortItem.size!!)
                else -> letter =
                    AppUtils.formatDate(sortItem.dateModified!!, true)
            }

            // The list for a header is created the first time that header is seen, so add never
            // meets a missing list.
            if (sortedMap[letter] == null) {
                putEmptyList(sortedMap, letter)
            }
            sortedMap[letter]?.add(sortItem)

        }



        // Each section is re-sorted with the same rule as the flat list. Replacing the value of an
        // existing key is not a structural change for LinkedHashMap, so the loop continues and the
        // section order stays the same.
        for (entry in sortedMap.entries) {
            val folderList = entry.value
            val sortFileType: SortType
            sortFileType = when (PreferenceStore.preferences.getInt("doc_sort_by", 0)) {
                0 -> SortType.SORT_TYPE_BY_NAME
                1 -> SortType.SORT_TYPE_BY_DATE
                2 -> SortType.SORT_TYPE_BY_SIZE
                3 -> SortType.SORT_TYPE_BY_TYPE
                else -> throw IllegalArgumentException("Sort type not supported")
            }

            val sortedFolderList: List<DocumentItem>
            when (sortFileType) {
                SortType.SORT_TYPE_BY_NAME -> sortedFolderList =
                    if (readSortOrder() == SortOrder.SORT_ORDER_ASCENDING) folderList.sortedWith(
                        ByNameAscComparator()
                    ) else folderList.sortedWith(ByNameDescComparator())
                SortType.SORT_TYPE_BY_SIZE -> sortedFolderList =
                    if (readSortOrder() == SortOrder.SORT_ORDER_ASCENDING) folderList.sortedWith(
                        BySizeAscComparator()
                    ) else folderList.sortedWith(BySizeDescComparator())
                SortType.SORT_TYPE_BY_DATE -> sortedFolderList =
                    if (readSortOrder() == SortOrder.SORT_ORDER_ASCENDING) folderList.sortedWith(
                        ByDateAscComparator()
                    ) else folderList.sortedWith(ByDateDescComparator())
                // As in the first sort, type falls back to the date comparators.
                SortType.SORT_TYPE_BY_TYPE -> sortedFolderList =
                    if (readSortOrder() == SortOrder.SORT_ORDER_ASCENDING) folderList.sortedWith(
                        ByDateAscComparator()
                    ) else folderList.sortedWith(ByDateDescComparator())
                else -> sortedFolderList =
                    if (readSortOrder() == SortOrder.SORT_ORDER_ASCENDING) folderList.sortedWith(
                        ByDateAscComparator()
                    ) else folderList.sortedWith(ByDateDescComparator())
            }

            val arrayListList = ArrayList(sortedFolderList)
            sortedMap[entry.key] = arrayListList
        }
        // docFolders gets the map only after every section has been re-sorted.
        docFolders.i(sortedMap)

    }

    // A stored value of 1 means descending; anything else means ascending
    private fun readSortOrder(): SortOrder =
        when (PreferenceStore.getSortOrder()) {
            // The value is read on every call, so each branch uses whatever order is stored at
            // that moment.
            1 -> SortOrder.SORT_ORDER_DESCENDING
            else -> SortOrder.SORT_ORDER_ASCENDING
        }

}
