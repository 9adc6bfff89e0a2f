/*
 * Shows a list of items as a grid or a list, filtered by document title, with sticky section
 * headers. The full data lives in items, while every position-based method reads filterList, which
 * only the filter's publishResults replaces. So callers fill items and run the filter before
 * anything appears. Each item binds itself into the holder made for its view type, using
 * selectionMode. The header overrides find and fill the header above a given row.
 */
package app.filelist2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdRowBinding
import app.binding.DocumentGridItemBinding
import app.binding.DocumentGridItemBinding2
import app.binding.DocumentGridSixItemBinding
import app.binding.DocumentListItemBinding
import app.model.GridColumns
import app.model.ViewMode
import app.selection.SelectionHost
import com.filemanager.managefile.fileexplorer.fileextractor.R
import ui.adapter.ListItem as BaseItem
import ui.adapter.DocumentItem
import ui.adapter.HeaderItem
import ads.AdViewHolder
import documents.DocHeaderViewHolder
import documents.DocListViewHolder
import java.util.Locale

/**
 * A listType.value of 0 picks the grid layouts, sized by dalriRelColumnSize. Any other value picks
 * the list row layout.
 */
class FileListAdapter(var listType: ViewMode, var dalriRelColumnSize: GridColumns) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable, SelectionHost.SelectionListener {

    override fun onDataChanged() {
    }

    /**
     * The complete, unfiltered data. Nothing in this adapter adds to it, so callers fill it and
     * then run the filter to show it.
     */
    val items: ArrayList<BaseItem> = ArrayList()
    /**
     * The rows actually shown. Positions passed to the binding, toggling and header methods are
     * indexes into this list, not into items.
     */
    var filterList: ArrayList<BaseItem> = ArrayList()
    /**
     * Handed to every item's bind call. Changing it does not refresh any rows by itself.
     */
    var selectionMode=false

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(filterCharSequence: CharSequence?): FilterResults {
                // A null query becomes an empty string, so both null and empty show every item,
                // headers included.
                val filterParam = filterCharSequence?.toString().orEmpty().lowercase(Locale.ROOT)
                val newList = ArrayList<BaseItem>()
                if (filterParam.isEmpty()) {
                    newList.addAll(items)
                } else {
                    // Keep the documents whose name contains the query
                    val documentList = items.filterIsInstance<DocumentItem>()
                    // Only DocumentItem entries are searched, so headers and ads disappear
                    // whenever the query is non-empty. For example, the query " Rep" becomes "rep"
                    // and matches the title "Report.pdf" through "report.pdf".
                    for (document in documentList) {
                        val item = document.documentFile.title?.lowercase(Locale.ROOT)?.trim()
                        if (item?.contains(filterParam.trim()) == true) {
                            // The new wrapper holds the same documentFile reference, so flags
                            // changed through the filtered list also change the object that items
                            // holds.
                            newList.add(DocumentItem(document.documentFile))
                        }
                    }

                }
                val filterResults = FilterResults()
                filterResults.values = newList
                return filterResults
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                // Copies the result into a fresh list, then redraws everything because the rows
                // may differ completely.
                filterList = ArrayList(filterResults?.values as ArrayList<BaseItem>)
                notifyDataSetChanged()
            }
        }
    }


    fun toggleItemSelection(position: Int) {

        if (filterList[position] is DocumentItem) {
            // Selection is recorded by flipping the document's isFavorite flag. Only that row is
            // then rebound, and rows that are not documents are ignored.
            val selected = (filterList[position] as DocumentItem).documentFile.isFavorite
            (filterList[position] as DocumentItem).documentFile.isFavorite = !selected
            notifyItemChanged(position)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // In both modes view type 4 gets an ad holder. The when covers all four column sizes, and
        // 3 and 4 share one layout.
        return if (listType.value == 0) {
            if (viewType == 4) {
                val binding = AdRowBinding.inflate(LayoutInflater.from(parent.context), parent)
                AdViewHolder(binding)
            } else
                DocListViewHolder(
                    when (dalriRelColumnSize) {
                        GridColumns.COLUMN_2 -> {
                            DocumentGridItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                        }

                        GridColumns.COLUMN_6 -> {
                            DocumentGridSixItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                        }

                        GridColumns.COLUMN_3, GridColumns.COLUMN_4 -> {
                            DocumentGridItemBinding2.inflate(LayoutInflater.from(parent.context), parent)
                        }
                    }
                )
        } else {
            if (viewType == 4) {
                val binding = AdRowBinding.inflate(LayoutInflater.from(parent.context), parent)
                AdViewHolder(binding)
            } else {
                val binding =
                    DocumentListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                // In list mode every view type other than 4 uses this holder with the list row
                // layout.
                DocHeaderViewHolder(binding)
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item's bind must suit the holder that onCreateViewHolder made for the item's view
        // type.
        filterList[position].bind(holder, selectionMode )
    }


    override fun getItemViewType(position: Int): Int {
        return filterList[position].viewType
    }

    override fun getItemCount(): Int {
        return filterList.size
    }


    override fun isHeaderAt(position: Int): Boolean {
        // Headers are looked up in the shown items, where view type 4 marks one.
        return filterList.isNotEmpty() && filterList[position].viewType == 4
    }


    // Method to bind header data
    override fun bindHeader(position: Int, headerView: View?) {
        // Only a HeaderItem gets its title written, and a missing txtHeader view is skipped.
        if (filterList[position] is HeaderItem) {
            val headerText = headerView?.findViewById<TextView>(R.id.txtHeader)
            (filterList[position] as HeaderItem).also {
                headerText?.text = it.title
            }
        }
    }

    // Method to find the position of the section header
    override fun findHeaderPosition(itemPosition: Int): Int {
        // Walks backward from itemPosition to the nearest header. With headers at 0 and 5,
        // itemPosition 7 checks 7, 6 and 5 and returns 5. If there is no header, it returns 0
        // whether or not 0 is a header.
        var position = itemPosition
        while (!isHeaderAt(position)) {
            position--
            if (position < 0) {
                return 0 // Return 0 if there are no header items
            }
        }
        return position
    }

}
