/*
 * A RecyclerView adapter that lists file entries with name, size, date, time, a selection mark and
 * a thumbnail, and filters them by name. It keeps two lists: allItems is the full set from
 * submitList, and filteredItems is what rows, positions, clicks and getSelectedItems read. The
 * filter builds its result from allItems on a worker thread, and publishResults swaps
 * filteredItems and redraws every row. Row clicks go through ItemClickListener and
 * ItemLongClickListener, which read filteredItems at the position captured at bind time.
 */
package app.filelist3

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.activity.FormatUtils
import app.activity.makeGone
import app.activity.makeVisible
import app.adapter.BaseFileAdapter
import app.binding.FilePickerItemBinding
import app.callbacks2.PreferenceStore
import app.cloud.FileEntry
import app.filetype.ImageFilter
import app.filetype.VideoFilter
import com.filemanager.managefile.fileexplorer.fileextractor.R
import imageloader.ImageLoadController
import lazyinit.LazyFactory

class FileListAdapter : BaseFileAdapter, Filterable {

    constructor(context: Context, onClickItem: (FileEntry, Int) -> Unit, onLongClickItem: (FileEntry, Int) -> Unit) : super() {
        this.context = context
        this.onItemClick = onClickItem
        this.onItemLongClick = onLongClickItem
        LazyFactory.create(CacheSupplier)
    }

    /**
     * Full list as last submitted; the filter always searches this, not filteredItems.
     */
    val allItems: ArrayList<FileEntry> = ArrayList(10)
    /**
     * Rows shown; replaced rather than mutated by submitList and publishResults, and every
     * position indexes into this list.
     */
    var filteredItems: ArrayList<FileEntry> = ArrayList(10)
    val context: Context
    val onItemClick: (FileEntry, Int) -> Unit
    val onItemLongClick: (FileEntry, Int) -> Unit


    /**
     * Only entries in the current filtered view are returned, so selected entries hidden by a
     * filter are left out.
     */
    fun getSelectedItems(): ArrayList<FileEntry> {
        val outputData: ArrayList<FileEntry> = ArrayList()
        filteredItems.forEach { if (it.isSelected) outputData.add(it) }
        return outputData
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder.
    inner abstract class BaseItemViewHolder(itemView: ConstraintLayout) :
        RecyclerView.ViewHolder(itemView) {
        abstract fun bind(itemImpl: FileEntry, position: Int)
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder.
    inner class ItemViewHolder(val binding: FilePickerItemBinding) :
        BaseItemViewHolder(binding.rootView) {

        override fun bind(itemImpl: FileEntry, position: Int) {
            binding.nameText.text = itemImpl.name
            // Binary units: 1536 bytes gives one digit group, 1536 / 1024 = 1.5, shown as "1.5
            // kB".
            binding.sizeText.text = FormatUtils.formatSizeBinary(itemImpl.size.toLong())

            // The size text is always set, then hidden or shown per the preference; both branches
            // set visibility because recycled rows keep what the previous entry left.
            if (!PreferenceStore.showSize()) {
                binding.sizeText.makeGone()
            } else {
                binding.sizeText.makeVisible()
            }

            if (PreferenceStore.showDate()) {
                binding.dateText.makeVisible()
                binding.timeText.makeVisible()
                // Multiplier 1 treats lastModified as milliseconds already.
                binding.dateText.text = FormatUtils.formatDate(1, itemImpl.lastModified.toLong())
                binding.timeText.text = FormatUtils.formatTime(1, itemImpl.lastModified.toLong())
            } else {
                binding.dateText.makeGone()
                binding.timeText.makeGone()
            }

            // The payload path in onBindViewHolder repeats this block so a selection change can
            // redraw only the icon.
            if (itemImpl.isSelected) {
                binding.selectedIcon.makeVisible()
                binding.selectedIcon.setImageResource(R.drawable.ic_selected)
            } else {
                binding.selectedIcon.makeGone()
                binding.selectedIcon.setImageResource(R.drawable.ic_unselected)
            }

            // listeners
            itemView.setOnClickListener(ItemClickListener(this@FileListAdapter, this, position))
            // Both listeners capture this bind position and look the entry up in filteredItems
            // when clicked.
            itemView.setOnLongClickListener(ItemLongClickListener(this@FileListAdapter, this, position))

            // folder
            if (itemImpl.isFolder) {
                binding.folderThumbnail.setImageResource(R.drawable.ic_folder_default)
            } else {
                // file
                val mFilter = itemImpl.fileType
                val default = mFilter?.getIconResId() ?: R.drawable.ic_doc_others

                // Only images and videos load a thumbnail from the path, passing the type icon as
                // default; other files show the type icon directly.
                if (mFilter is ImageFilter || mFilter is VideoFilter) {
                    ImageLoadController.loadImage(
                        context,
                        binding.folderThumbnail,
                        itemImpl.path,
                        default
                    )
                } else {
                    binding.folderThumbnail.setImageResource(default)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder, which only ever makes ItemViewHolder.
        val itemHolder = holder as BaseItemViewHolder
        val item = filteredItems[position]
        itemHolder.bind(item, position = position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (parent is RecyclerView) {
            val recyclerView = parent
        }
        val binding = FilePickerItemBinding.inflate(LayoutInflater.from(context), parent)

        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // Any non-empty payload is treated as a selection change: only the icon is updated and the
        // other views keep their last binding.
        if (payloads.isNotEmpty()) {
            when (val itemHolder = holder as ItemViewHolder) {
                else -> {
                    val v = getItemAt(position)
                    // An out-of-range position gives null and is drawn as unselected.
                    val selected = v?.isSelected ?: false
                    val binding = itemHolder.binding
                    if (selected) {
                        binding.selectedIcon.makeVisible()
                        binding.selectedIcon.setImageResource(R.drawable.ic_selected)
                    } else {
                        binding.selectedIcon.makeGone()
                        binding.selectedIcon.setImageResource(R.drawable.ic_unselected)
                    }
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /** Shows list in place of the rows shown, unfiltered. */
    fun submitList(list: List<FileEntry>) {
        // allItems is cleared and refilled while filteredItems gets a fresh copy, so earlier
        // filter text no longer applies until the filter runs again.
        allItems.clear()
        allItems.addAll(list)
        filteredItems = ArrayList(list)
        notifyDataSetChanged()
    }

    fun getItemAt(position: Int): FileEntry? {
        // Bounds check so callers such as the payload bind get null instead of an exception for a
        // stale position.
        if (position in 0..(filteredItems.size - 1)) {
            return filteredItems[position];
        }
        return null;
    }

    override fun getItemViewType(position: Int): Int {
        return 10001
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                // A null query becomes an empty string, which keeps all rows.
                val charString = charSequence?.toString().orEmpty().lowercase()
                val result = ArrayList<FileEntry>()
                if (charString.isEmpty()) {
                    result.addAll(allItems)
                } else {
                    for (row in allItems) {

                        // Case-insensitive substring match on trimmed name and query; for query
                        // "Doc", "my_doc.pdf" matches.
                        if (row.name.lowercase().trim().contains(charString.lowercase().trim())) {
                            result.add(row)
                        }
                    }
                }
                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(p0: CharSequence?, p1: FilterResults?) {
                // Replaces the shown list and redraws every row, since any position may now hold a
                // different entry.
                filteredItems = ArrayList(p1?.values as ArrayList<FileEntry>)
                notifyDataSetChanged()
            }
        }
    }

    /** A row of this name is listed (filter or not). */
    fun containsName(name: String): Boolean = allItems.any { it.name == name }
}
