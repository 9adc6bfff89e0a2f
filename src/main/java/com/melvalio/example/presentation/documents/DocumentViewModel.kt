package com.melvalio.example.presentation.documents

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.activity.FormatUtils
import app.callbacks2.ByDateAscComparator
import app.callbacks2.ByDateDescComparator
import app.callbacks2.ByNameAscComparator
import app.callbacks2.ByNameDescComparator
import app.callbacks2.BySizeAscComparator
import app.callbacks2.BySizeDescComparator
import app.callbacks2.PreferenceStore
import app.cloud.DocumentItem
import app.model.SortOrder

/**
 * The documents screen's state, shared by its pages: every document, the documents grouped under
 * the headers of the chosen sort ("doc_sort_by": 0 name, 1 date, 2 size, 3 type, by pdf, docx,
 * xlsx, pptx, txt) and under their folders, and the selection.
 */
class DocumentViewModel : ViewModel() {

    /** Every document, as MainViewModel loaded it. */
    val documents = MutableLiveData<ArrayList<DocumentItem>>()

    /** Header to documents, in the sort's order; set by setSortOrder. */
    val groupedDocuments = MutableLiveData<Map<String, ArrayList<DocumentItem>>>()

    /** Folder to its documents, folders by name. */
    val folderDocuments = MutableLiveData<Map<String, ArrayList<DocumentItem>>>()

    /** SortOrder.ordinal of the last sort. */
    val sortOrder: Int get() = order
    private var order: Int = PreferenceStore.getSortOrder()

    val selectedIds = ArrayList<String>()
    val selectedItems = ArrayList<DocumentItem>()
    val selectionModeLive = MutableLiveData(false)

    fun setDocuments(list: ArrayList<DocumentItem>) {
        documents.value = list
        setSortOrder(sortOrder)
    }

    /** Regroups every document in the given order and publishes both groupings. */
    fun setSortOrder(order: Int) {
        this.order = order
        val all = documents.value ?: return
        val sorted = all.sortedWith(comparator(order))
        groupedDocuments.value = sorted.groupByTo(LinkedHashMap()) { header(it) }.mapValuesTo(LinkedHashMap()) { ArrayList(it.value) }
        folderDocuments.value = sorted.groupBy { it.folder ?: "" }.toSortedMap(String.CASE_INSENSITIVE_ORDER)
            .mapValuesTo(LinkedHashMap()) { ArrayList(it.value) }
    }

    private val sortBy get() = PreferenceStore.getSharedPrefs().getInt("doc_sort_by", 0)

    private fun comparator(order: Int): Comparator<in DocumentItem> {
        val descending = order == SortOrder.SORT_ORDER_DESCENDING.ordinal
        return when (sortBy) {
            1 -> if (descending) ByDateDescComparator() else ByDateAscComparator()
            2 -> if (descending) BySizeDescComparator() else BySizeAscComparator()
            3 -> compareBy<DocumentItem> { it.docType.ordinal }.thenComparator { a, b -> ByNameAscComparator().compare(a, b) }
            else -> if (descending) ByNameDescComparator() else ByNameAscComparator()
        }
    }

    /** "report.pdf" goes under "R" by name, "7notes" under "#", a symbol-led name under "...". */
    private fun header(document: DocumentItem): String {
        val name = document.title
        return when (sortBy) {
            1 -> FormatUtils.formatDateMillis(document.dateModified ?: 0L)
            2 -> FormatUtils.describeSizeRange(document.size ?: 0L)
            3 -> document.docType.name
            else -> if (name.isNullOrEmpty()) "..." else if (name[0].isDigit()) "#"
            else if (name[0].isLetter()) name[0].uppercase() else "..."
        }
    }
}
