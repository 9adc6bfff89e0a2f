/*
 * RecyclerView adapter with search filtering over a list of file rows. updateList fills two lists:
 * items keeps the full set and filterList holds what is shown. Every position passed to binding,
 * counting, lookup and toggling indexes filterList. The filter builds a new list from items, and
 * publishResults swaps it into filterList before a full refresh.
 */
package app.others

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.binding.DocumentListItemBinding
import app.model.ViewMode
import app.ui.base.FileItem
import ui.adapter.DocumentDetailItem
import ui.adapter.ListItem
import details.DetailViewHolder
import java.util.Locale

class OthersAdapter(
    private val onItemClick: (FileItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    val videos = ArrayList<FileItem>()
    /**
     * Rows currently displayed; replaced by each filter result.
     */
    private var filterList = ArrayList<ListItem>()
    private val items = mutableListOf<ListItem>()
    /**
     * Returns null for any row that is not a document detail item.
     */
    fun getVideoAt(position: Int): FileItem? {
        val detailItem = filterList[position]
        return when {
            detailItem is DocumentDetailItem -> {
                detailItem.documentFile
            }
            else -> null
        }
    }
    /**
     * Flips the file's favorite flag rather than a separate selection state, and redraws only that
     * row.
     */
    fun toggleItemSelection(position: Int) {
        val detailItem = filterList[position]
        when {
            detailItem is DocumentDetailItem -> {
                detailItem.documentFile.isFavorite = !detailItem.documentFile.isFavorite
                notifyItemChanged(position)
            }
        }
    }
    fun updateList(listType: ViewMode, videoList: ArrayList<FileItem>) {
        items.clear()
        filterList.clear()
        // Each list gets its own wrapper, but both wrap the same file item, so a favorite flip
        // shows in both.
        videoList.forEach { item ->
            items.add(DocumentDetailItem(item))
            filterList.add(DocumentDetailItem(item))
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        filterList[position].bind(holder, false)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row is a file row.
        val binding = DocumentListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return DetailViewHolder(binding)
    }
    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString().orEmpty().lowercase(Locale.ROOT)
            val result: ArrayList<ListItem>
            // Emptiness is checked before trimming: a query of spaces goes to the loop, where the
            // trimmed query is empty and every item with a non-null title matches, while null
            // titles never match.
            if (query.isEmpty()) {
                // A new copy is needed so the filtered list never shares storage with items.
                result = ArrayList(items)
            } else {
                result = ArrayList()
                for (item in items) {
                    when {
                        // Match is a case-insensitive substring test on the trimmed title; for
                        // example, query "rep" matches title " Report.pdf".
                        item is DocumentDetailItem &&
                                item.documentFile.title?.lowercase(Locale.ROOT)?.trim()?.contains(query.trim()) == true ->
                            result.add(DocumentDetailItem(item.documentFile))
                    }
                }
            }
            val filterResults = FilterResults()
            filterResults.values = result
            return filterResults
        }
        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            @Suppress("UNCHECKED_CAST")
            val filtered = results?.values as ArrayList<ListItem>
            filterList = ArrayList(filtered)
            notifyDataSetChanged()
        }
    }
    /**
     * Counts filtered rows, so the count drops while a search is active.
     */
    override fun getItemCount(): Int {
        return filterList.size
    }
    /**
     * Every view type gets the same file row holder in onCreateViewHolder, so this value never
     * changes which layout is inflated.
     */
    override fun getItemViewType(position: Int): Int {
        return filterList[position].viewType
    }
}
