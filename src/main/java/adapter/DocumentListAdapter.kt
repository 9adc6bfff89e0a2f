/*
 * Displays document rows and header rows in a RecyclerView, as a grid or a list depending on
 * listType, with a text filter over document titles. The unfiltered rows live in items, while
 * every position-based method (counting, view types, binding, header lookups, toggling) reads
 * filterList. Only the filter's publish step or a direct assignment replaces filterList. Each row
 * supplies its own view type and binds itself given the shared selectionMode flag, and the header
 * callbacks treat view type 4 as a section header.
 */
package adapter

import android.annotation.SuppressLint
import android.util.Log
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

import com.filemanager.managefile.fileexplorer.fileextractor.R

import app.selection.SelectionHost

import ads.AdViewHolder

import ui.adapter.DocumentItem
import ui.adapter.HeaderItem
import ui.adapter.ListItem as BaseItem

import documents.DocHeaderViewHolder
import documents.DocListViewHolder

class DocumentListAdapter(
    var listType: ViewMode,
    var docColumnSize: GridColumns
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable, SelectionHost.SelectionListener {

    /**
     * Unfiltered source rows; performFiltering reads them, but the screen only reflects a change
     * here after the filter runs again.
     */
    val items = ArrayList<BaseItem>()
    /**
     * Rows actually shown; every position passed to this adapter indexes this list, not items.
     */
    var filterList = ArrayList<BaseItem>()
    /**
     * Passed to each row's bind, so a change shows only once rows are rebound.
     */
    var selectionMode: Boolean = false


    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint becomes an empty query, which keeps every row.
            val query = constraint?.toString().orEmpty().lowercase()
            val results = FilterResults()
            val filtered = ArrayList<BaseItem>()

            if (query.isEmpty()) {
                // With no query, headers and documents are all kept in their original order.
                filtered.addAll(items) // full list
            } else {
                filtered.clear()
                items.forEach {
                    // Only documents are matched, so headers drop out of any non-empty search, and
                    // a null title never matches. Example: query "Rep" and title " Report.pdf "
                    // become "rep" and "report.pdf", which matches.
                    if (it is DocumentItem) {
                        val fileName = it.documentFile.title?.lowercase()?.trim()
                        if (fileName != null && fileName.contains(query.lowercase().trim())) {
                            // A match is wrapped in a new DocumentItem around the same document
                            // file.
                            filtered.add(DocumentItem(it.documentFile))
                        }
                    }
                }
            }

            results.values = filtered
            return results
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Copies the result into a fresh list and redraws everything, since the whole list may
            // have changed.
            filterList = ArrayList(results?.values as ArrayList<BaseItem>)
            notifyDataSetChanged()
        }
    }

    override fun bindHeader(position: Int, view: View?) {
        // Positions whose row is not a HeaderItem leave the view untouched.
        val header = filterList[position] as? HeaderItem ?: return
        view?.findViewById<TextView>(R.id.txtHeader)?.text = header.title
    }

    override fun isHeaderAt(position: Int): Boolean =
        filterList[position].viewType == 4

    /**
     * Walks back from position to the nearest header: with headers at 0 and 5, position 7 gives 5.
     * If no header is found, it returns 0 whatever row sits there. Position must lie within
     * filterList.
     */
    override fun findHeaderPosition(position: Int): Int {
        var headerPos = position
        while (!isHeaderAt(headerPos)) {
            headerPos--
            if (headerPos < 0) {
                headerPos = 0
                break
            }
        }
        return headerPos
    }

    override fun onDataChanged() {
    }

    /**
     * Flips the document's isFavorite flag in place and redraws only that row; non-document rows
     * are ignored.
     */
    fun toggleItemSelection(position: Int) {
        val item = filterList[position]
        if (item is DocumentItem) {
            item.documentFile.isFavorite = !item.documentFile.isFavorite
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // A listType value of 0 selects the grid layouts, and any other value uses the list row
        // layout.
        return if (listType.value == 0) {
            if (viewType == 4) {
                AdViewHolder(AdRowBinding.inflate(LayoutInflater.from(parent.context), parent))
            } else {
                Log.d("TAG", "onCreateViewHolder: docColumnSize $docColumnSize")
                // The layout follows docColumnSize as it stands when the holder is created: two
                // and six columns have their own layouts, and every other size uses the default
                // grid item.
                val binding = when (docColumnSize) {
                    GridColumns.COLUMN_2 -> {
                        DocumentGridItemBinding2.inflate(
                            LayoutInflater.from(parent.context),
                            parent
                        )
                    }

                    GridColumns.COLUMN_6 -> {
                        DocumentGridSixItemBinding.inflate(
                            LayoutInflater.from(parent.context), parent

                        )
                    }

                    else -> {
                        DocumentGridItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                    }
                }
                DocListViewHolder(binding)
            }

        } else if (viewType == 4) {
            AdViewHolder(AdRowBinding.inflate(LayoutInflater.from(parent.context), parent))
        } else {
            DocHeaderViewHolder(
                DocumentListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each row binds itself, so its viewType must yield a holder that its bind can handle.
        filterList[position].bind(holder, selectionMode)
    }

    override fun getItemViewType(position: Int): Int {
        return filterList[position].viewType
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

}
