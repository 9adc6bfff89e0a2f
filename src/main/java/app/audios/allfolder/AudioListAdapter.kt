/*
 * Shows audio rows, header rows and view type 4 rows in a RecyclerView, and narrows them by title
 * through its Filter. The filter reads items, and publishResults replaces filterList, which drives
 * the count, the view types, binding and the sticky-header lookups. onCreateViewHolder picks the
 * holder and layout from listType and audioColumnSize, and each row binds itself using
 * selectionEnabled. toggleSelection flips a flag on one audio row and redraws only that position.
 */
package app.audios.allfolder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ads.AdViewHolder
import app.binding.AdRowBinding
import app.binding.AudioGridItemBinding
import app.binding.AudioListItemBinding
import app.binding.GridItemBinding
import app.binding.ThumbnailGridBinding
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.material.textview.MaterialTextView
import holders.AudioGridViewHolder
import holders.AudioViewHolder
import ui.adapter.AudioItem
import ui.adapter.HeaderItem
import ui.adapter.ListItem
import java.util.ArrayList
import app.model.GridColumns
import app.model.ViewMode
import app.selection.SelectionHost

/**
 * items holds the full list and filterList holds the rows shown. Count, binding, selection and the
 * sticky-header methods use filterList positions. filterList starts empty and
 * is filled only by the filter, so nothing shows until a filter runs.
 */
class AudioListAdapter(
    var listType: ViewMode,
    var audioColumnSize: GridColumns,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable, SelectionHost.SelectionListener {
    val items: ArrayList<ListItem> = arrayListOf()
    /**
     * publishResults replaces it as a whole; this class never changes it in place.
     */
    var filterList = arrayListOf<ListItem>()
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // Each row binds its own holder and is handed the current selectionEnabled; any
            // exception thrown there is caught and ignored.
            filterList[position].bind(holder, selectionEnabled)
        } catch (e: Exception) {
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A nonzero listType value ignores audioColumnSize: view type 4 gets an AdViewHolder, and
        // every other type gets an AudioGridViewHolder over the list item layout.
        return if (listType.value != 0) {
            if (viewType==4) AdViewHolder(
                AdRowBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            ) else AudioGridViewHolder(
                AudioListItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
            )
        } else {
            when (viewType) {
                4 ->AdViewHolder(
                    AdRowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
                else -> {
                        // The column size picks the layout. COLUMN_6 and COLUMN_2 are bound by
                        // hand from their layouts, and every other size inflates
                        // AudioGridItemBinding.
                        val binding: ViewBinding = when (audioColumnSize) {
                            GridColumns.COLUMN_6 -> {
                                val itemView =
                                    LayoutInflater.from(parent.context)
                                        .inflate(
                                            R.layout.audio_grid_six_item_layout,
                                            parent, false
                                        )
                                // Each required child is looked up by ID. A layout that lacks one
                                // fails here with that resource's name, and the layout root must
                                // be a CardView for the cast below.
                                val imgAudioThumbnail = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.imgAudioThumbnail) as AppCompatImageView?
                                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.imgAudioThumbnail))
                                val imgAudioThumbnailDefault = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.imgAudioThumbnailDefault) as AppCompatImageView?
                                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.imgAudioThumbnailDefault))
                                val imgSelected = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.imgSelected) as AppCompatImageView?
                                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.imgSelected))
                                val txtName = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.txtName) as MaterialTextView?
                                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.txtName))
                                GridItemBinding(
                                    itemView as CardView,
                                    imgSelected,
                                    imgAudioThumbnail,
                                    imgAudioThumbnailDefault,
                                    txtName,
                                )
                            }
                            // These are the same lookups as COLUMN_6, but they are wrapped in
                            // ThumbnailGridBinding over the two-column layout.
                            GridColumns.COLUMN_2 -> {
                                val itemView =
                                    LayoutInflater.from(parent.context).inflate(
                                        R.layout.audio_grid_two_item_layout,
                                        parent, false
                                    )
                                val imgAudioThumbnail = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.imgAudioThumbnail) as AppCompatImageView?
                                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.imgAudioThumbnail))
                                val imgAudioThumbnailDefault = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.imgAudioThumbnailDefault) as AppCompatImageView?
                                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.imgAudioThumbnailDefault))
                                val imgSelected = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.imgSelected) as AppCompatImageView?
                                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.imgSelected))
                                val txtName = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.txtName) as MaterialTextView?
                                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.txtName))
                                ThumbnailGridBinding(
                                    itemView as CardView,
                                    imgSelected,
                                    imgAudioThumbnail,
                                    imgAudioThumbnailDefault,
                                    txtName,
                                )
                            }
                            else -> {
                                AudioGridItemBinding.inflate(LayoutInflater.from(parent.context),
                                    parent)
                            }
                        }
                        // One AudioViewHolder class wraps all three bindings through the common
                        // ViewBinding type.
                        AudioViewHolder(binding)

                }
            }
        }


    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Under Filter's contract this runs off the main thread; it reads items and does not
             * change them.
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                // A null constraint becomes an empty query. Matching
                // compares lowercased text, so case is ignored.
                val query = charSequence?.toString().orEmpty().lowercase()
                val results = arrayListOf<ListItem>()
                // An empty query keeps every row, including headers and view type 4 rows. Any
                // other query keeps audio rows only.
                if (query.isEmpty()) {
                    results.addAll(items)
                } else {
                    // A new list is filled here, and publishResults then swaps
                    // in a copy.
                    for (row in items) {
                        if (row is AudioItem) {
                            // Rows with a null title never match. Both sides are trimmed, so the
                            // query " Rock " becomes "rock" and matches the title "Hard Rock
                            // Song".
                            val name = row.item.title?.lowercase()
                            if (name != null) {
                                if (name.trim()
                                        .contains(query.trim())
                                ) {
                                    // A fresh AudioItem wraps the same item, so the row object
                                    // differs but the underlying item is shared.
                                    results.add(AudioItem(row.item))
                                }
                            }
                        }
                    }
                }
                val filterResults = FilterResults()
                filterResults.values = results
                return filterResults
            }

            /**
             * This runs on the main thread, so filterList is only ever replaced there.
             */
            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(
                charSequence: CharSequence?,
                filterResults: FilterResults?
            ) {
                // Null values give an empty list, so nothing shows. In both cases the whole list
                // is redrawn, because no per-row changes are worked out.
                if (filterResults?.values != null) {
                    filterList = ArrayList(filterResults.values as ArrayList<ListItem>)
                    notifyDataSetChanged()
                } else {
                    filterList = ArrayList()
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each row supplies its own type, and onCreateViewHolder and isHeaderAt read these same
        // numbers.
        return filterList[position].viewType
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    override fun isHeaderAt(position: Int): Boolean {
        // Headers are recognised by view type 4, the same type for which onCreateViewHolder builds
        // an AdViewHolder.
        return filterList[position].viewType == 4
    }

    /**
     * Walks back from position to the nearest row with view type 4. If there is none at or before
     * it, the result is 0, even when row 0 is not a header. For example, with headers at 0 and 5,
     * position 3 gives 0 and position 7 gives 5.
     */
    override fun findHeaderPosition(position: Int): Int {
        var pos = position
        while (!isHeaderAt(pos)) {
            pos -= 1
            if (pos < 0) {
                pos = 0
                break
            }
        }
        return pos
    }

    override fun bindHeader(position: Int, view: View?) {
        // Only HeaderItem rows set text. A null view or a missing txtHeader leaves the header view
        // unchanged, and other row types change nothing.
        if (filterList[position] is HeaderItem) {
            val txtHeader = view?.findViewById<TextView>(R.id.txtHeader)
            txtHeader?.text = (filterList[position] as HeaderItem).title
        }

    }

    override fun onDataChanged() {

    }
    /**
     * This is read at every bind; changing it does not redraw any rows by itself.
     */
    var selectionEnabled = false
    fun toggleSelection(position: Int) {
        // Only AudioItem rows react: the item's isFavorite flag is flipped and that one position
        // is rebound. Other row types do nothing.
        val row: ListItem = filterList[position]
        when (row) {
            is AudioItem -> {
                row.item.isFavorite = !row.item.isFavorite
                notifyItemChanged(position)

            }
        }

    }
}
