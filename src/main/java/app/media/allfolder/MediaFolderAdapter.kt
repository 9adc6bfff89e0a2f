/*
 * Backs a sectioned list or grid of media, where allItems holds the full header-and-video sequence
 * built by setVideoList and filterList holds the rows actually shown. Every position-based method
 * indexes filterList, and getFilter replaces filterList on each search. The constructor's listType
 * and imageColumnSize pick which view holder and layout onCreateViewHolder inflates. The
 * sticky-header callbacks (isHeaderAt, findHeaderPosition, bindHeader) treat view type 4 rows as
 * headers.
 */
package app.media.allfolder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ads.AdViewHolder
import app.binding.AdRowBinding
import app.binding.ItemFileBinding
import app.binding.VideoGridItemBinding
import app.binding.VideoGridSixItemBinding
import app.binding.VideoListItemBinding
import com.filemanager.managefile.fileexplorer.fileextractor.R
import ui.adapter.FolderItem
import ui.adapter.HeaderItem
import ui.adapter.ListItem
import app.model.GridColumns
import app.model.ViewMode
import app.selection.SelectionHost
import app.video.BindingViewHolder
import app.video.VideoViewHolder
import java.util.ArrayList
import java.util.Locale

/**
 * A listType value of 0 selects grid holders, and any other value selects list holders; in grid
 * mode imageColumnSize chooses the layout.
 */
class MediaFolderAdapter2(
    var listType: ViewMode,
    var imageColumnSize: GridColumns
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable,
    SelectionHost.SelectionListener {

    /**
     * The unfiltered source that setVideoList rebuilds and the filter reads from; it is never
     * displayed directly.
     */
    val allItems = ArrayList<ListItem>()
    /**
     * The displayed rows. The click listener and span lookup also index this list, so its
     * positions must match the adapter's.
     */
    var filterList = ArrayList<ListItem>()
    /**
     * Passed to each item's bind call so rows can draw their selection state.
     */
    var selectionMode = false

    /**
     * Only FolderItem rows react: this flips their video's isFavorite flag and redraws that one
     * row. Header rows are ignored.
     */
    fun toggleSelection(position: Int) {
        val itemAtCurrentPosition = filterList[position]
        if (itemAtCurrentPosition is FolderItem) {
            itemAtCurrentPosition.video.isFavorite = !itemAtCurrentPosition.video.isFavorite
            notifyItemChanged(position)
        }

    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (listType.value == 0) {
            // View type 4 rows get an AdViewHolder, the same type isHeaderAt treats as a header.
            if (viewType == 4) AdViewHolder(
                AdRowBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
            else {
                imageColumnSize.let { mode ->
                    BindingViewHolder(
                        // The grid layout follows the column setting's position in GridColumns
                        binding = when (mode.ordinal) {
                            0 -> VideoGridItemBinding.bind(
                                LayoutInflater.from(parent.context)
                                    .inflate(R.layout.video_grid_item_layout, parent, false)
                            )

                            2 -> ItemFileBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent
                            )

                            else -> VideoGridSixItemBinding.bind(
                                LayoutInflater.from(parent.context)
                                    .inflate(R.layout.video_grid_six_item_layout, parent, false)
                            )
                        }
                    )
                }
            }
        } else {
            if (viewType == 4) AdViewHolder(
                AdRowBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
            else {
                VideoViewHolder(
                    VideoListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }
        }
    }


    /**
     * Each ListItem draws itself into the holder chosen for its view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = filterList[position]
        item.bind(holder, selectionMode)
    }


    /**
     * Positions here index the displayed filterList. Invalid indexes are never headers.
     */
    override fun isHeaderAt(position: Int): Boolean {
        return position in filterList.indices && filterList[position].viewType == 4
    }


    /**
     * Walks back from position to the nearest header at or before it, returning 0 if it passes
     * index 0 without finding one. With headers at 0 and 5, position 7 gives 5. After a non-empty
     * search the list has no headers, so every position gives 0.
     */
    override fun findHeaderPosition(position: Int): Int {
        var pos = position
        while (!isHeaderAt(pos)) {
            pos--
            if (pos < 0) {
                return 0
            }
        }
        return pos
    }

    override fun bindHeader(position: Int, itemView: View?) {
        // Out-of-range positions and non-header rows leave the view untouched.
        if (position in filterList.indices) {
            when (val item = filterList[position]) {
                is HeaderItem -> {
                    itemView?.findViewById<TextView>(R.id.txtHeader)?.text = item.title
                }

            }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                // The query is lowercased with Locale.ROOT and trimmed below, and titles get the
                // same treatment, so matching ignores case and outer spaces.
                val charString = charSequence?.toString().orEmpty().lowercase(Locale.ROOT)
                val results = ArrayList<ListItem>()
                // An empty query restores every row, headers included. Any other query keeps only
                // matching videos, so section headers drop out of the results.
                if (charString.isEmpty()) {
                    results.addAll(allItems)
                } else {
                    results.clear()
                    allItems.forEach { item ->
                        if (item is FolderItem) {
                            val fileName =
                                item.video.title?.lowercase(Locale.ROOT)?.trim()?.contains(
                                    charString.trim(), ignoreCase = false
                                )
                            if (fileName == true) {
                                // The new wrapper shares the same video object, so flag changes
                                // made through filterList also show in allItems.
                                results.add(FolderItem(item.video))
                            }
                        }
                    }
                }
                val filterResult = FilterResults()
                filterResult.values = results
                return filterResult
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(
                charSequence: CharSequence?,
                filterResults: FilterResults?
            ) {
                // The results are copied into a fresh list so later edits to filterList never
                // touch the list the filter built.
                filterList = ArrayList(filterResults?.values as ArrayList<ListItem>)
                notifyDataSetChanged()
            }

        }
    }

    /**
     * Also read by MediaSpanSizeLookup2 to make type 4 rows span a full grid row.
     */
    override fun getItemViewType(position: Int): Int {
        return filterList[position].viewType
    }

    override fun onDataChanged() {

    }

    /** Shows these sections: a header row for each key, then its videos. */
    fun setVideoList(sections: Map<String, List<app.cloud.MediaItem>>) {
        allItems.clear()
        sections.forEach { (title, videos) ->
            allItems.add(HeaderItem(title))
            videos.forEach { allItems.add(FolderItem(it)) }
        }
        // Any active search is discarded: the display resets to the full list.
        filterList = ArrayList(allItems)
        notifyDataSetChanged()
    }
}
