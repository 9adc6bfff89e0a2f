/*
 * Adapts a list of header and image items to a RecyclerView and lets the rows be filtered by image
 * path. allItems holds the full source, and filterList is the list that positions, view types and
 * binding all read. The Filter builds a new list from allItems on a background call, and
 * publishResults swaps it in as filterList. The same filterList also answers the header lookups of
 * SelectionHost.SelectionListener, which report header positions and write a header's title into a
 * view. Row holders depend on listType and imageColumnSize, and header rows get an AdViewHolder in
 * both modes.
 */
package allfolder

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
import app.binding.GridImageBinding
import app.binding.ImageGridItemLayoutBinding
import app.binding.ImageGridSixItemLayoutBinding
import app.binding.ImageListItemBinding
import app.model.GridColumns
import app.model.ViewMode
import ui.adapter.HeaderItem
import ui.adapter.ImageItem
import ui.adapter.ListItem
import ads.AdViewHolder
import app.selection.SelectionHost
import images.FolderGridViewHolder
import images.FolderViewHolder

import com.filemanager.managefile.fileexplorer.fileextractor.R

import java.util.Locale

class MediaAdapter(
    var listType: ViewMode,
    var imageColumnSize: GridColumns
): RecyclerView.Adapter<RecyclerView.ViewHolder>(),Filterable,SelectionHost.SelectionListener{

    /**
     * Rows currently shown. publishResults replaces this with a new list, so a reference kept to
     * the old list will not see later filter results.
     */
    var filterList = ArrayList<ListItem>()

    /**
     * Unfiltered source that the filter reads. Nothing in this class adds to it, so while it is
     * empty every filter gives an empty list.
     */
    val allItems = ArrayList<ListItem>()

    /**
     * Position indexes filterList. An empty list answers false, which lets findHeaderPosition clamp
     * to 0.
     */
    override fun isHeaderAt(position: Int): Boolean {
        if (filterList.isEmpty())
            return false
        // Once the list is non-empty, position must be a valid index of filterList.
        return filterList[position].viewType == TYPE_HEADER
    }

    /**
     * No-op; this adapter does nothing when the listener is told the data changed.
     */
    override fun onDataChanged() {
        return
    }

    override fun bindHeader(position: Int, holder: View?) {
        // A null holder or a missing txtHeader makes the lookup null. The safe calls then skip it,
        // as they also do for an out-of-range position or a non-header item, and the text stays
        // unchanged.
        val txtHeader = holder?.findViewById<TextView>(R.id.txtHeader)
        if(position in filterList.indices && filterList[position] is HeaderItem){
            txtHeader?.text = (filterList[position] as HeaderItem).title
        }
    }

    // Walks back from the given position to the nearest header, or 0 if there is none
    override fun findHeaderPosition(anyPosition: Int): Int {
        var i = anyPosition
        while (!isHeaderAt(i)) {
            i--
            if (i < 0) {
                 i =0
                break
            }
        }
        return  i
    }

    fun toggleSelection(position: Int) {
        Log.d("selectionIssue:", "selectImage call")
        // The image's isFavorite flag serves as its selected state. Header items match no branch
        // and are left alone.
        when (filterList[position]) {
            is ImageItem -> {
                val imgItem =
                    filterList[position] as ImageItem
                val isSelected =  imgItem.image.isFavorite

                imgItem.apply {
                    this.image.isFavorite =  !isSelected
                }
                // Only this row is rebound, so its holder redraws with the flipped flag.
                this.notifyItemChanged(position)
            }

        }
    }

    /**
     * Passed to every bind call. Changing it does not rebind rows by itself; a notify call must
     * follow.
     */
    var selectable = false
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        filterList[position].bind(
            holder,
            selectable
        )
    }

    override fun getItemCount() = filterList.size

    override fun getItemViewType(position: Int) =
       filterList[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: RecyclerView.ViewHolder
        // A listType value of 0 selects the grid branch, and any other value uses the list layout.
        if (listType.value == 0) {

            if (viewType == TYPE_HEADER) {
                return AdViewHolder(AdRowBinding.inflate(LayoutInflater.from(parent.context),parent,false))

            }
            // The grid layout is chosen by the position of the column size option
            val binding = when(imageColumnSize.ordinal){
                // Example: ordinal 0 inflates ImageGridItemLayout and 2 inflates GridImage.
                // Ordinal 1, or any other value, falls to the six-item layout.
                0 -> ImageGridItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                2 -> GridImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                else -> ImageGridSixItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
            view = FolderViewHolder(binding)
        }
        else {

            if (viewType == TYPE_HEADER) {
                view = AdViewHolder(AdRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            } else {
                view = FolderGridViewHolder(ImageListItemBinding.inflate(LayoutInflater.from(parent.context), parent))
            }
        }
        return view
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filteredList: List<ListItem>
                // A null or empty query shows a copy of all items, headers included. A
                // whitespace-only query such as "  " is not empty here, but trims to "", and every
                // path contains "", so every image with a non-null path matches.
                if (constraint?.toString().orEmpty().lowercase(Locale.ROOT).isEmpty()) {
                    filteredList = allItems.toList()
                } else {
                    val matches = ArrayList<ListItem>()
                    filteredList = matches
                    // Headers are dropped from filtered results, and only image items are tested.
                    // Example: query " Cam " becomes "cam", which matches path
                    // "/DCIM/Camera/a.jpg" once the path is lowercased.
                    for (item in allItems) {
                        if (item is ImageItem) {
                            val path = item.image.path
                            if (path?.lowercase(Locale.ROOT)?.trim()
                                    ?.contains(
                                        constraint?.toString().orEmpty().lowercase(Locale.ROOT).trim(), false
                                    ) == true
                            ) {
                                // Each match is wrapped in a new ImageItem built from the matched
                                // image.
                                matches.add(ImageItem(item.image))
                            }
                        }
                    }
                }
                return FilterResults().apply {
                    // An ArrayList is stored here because publishResults casts values to
                    // ArrayList.
                    this.values = ArrayList(filteredList)
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                val list = results?.values as ArrayList<ListItem>
                filterList = ArrayList(list)
                // The whole list is replaced, so no finer change notice applies.
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * An item's viewType must equal this value for header lookups and header holders to apply.
         */
        private const val TYPE_HEADER = 4
    }

}
