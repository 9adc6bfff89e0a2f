package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import app.activity.FormatUtils
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.FilePickerItemBinding
import app.callbacks2.PreferenceStore
import app.filetype.ArchiveFilter
import app.filetype.AudioFilter
import app.filetype.ExecutableFilter
import app.filetype.FileFilter
import app.filetype.ImageFilter
import app.filetype.PdfFilter
import app.filetype.PowerPointFilter
import app.filetype.TextFilter
import app.filetype.VideoFilter
import app.filetype.WordFilter
import app.model.FileItem2
import com.bumptech.glide.Glide
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * The rows of a storage folder (internal storage, SD card, the copy/move target picker): name, size,
 * date and time, a folder or type icon (a thumbnail for images and videos) and, in selection mode,
 * the selection mark. Selection is by position; a tap and a long press go to the fragment.
 */
class StorageFilesAdapter(
    private val onItemClick: (Int) -> Unit,
    private val onItemLongClick: (Int) -> Unit,
) : RecyclerView.Adapter<StorageFilesAdapter.RowHolder>() {

    val items = ArrayList<FileItem2>()
    private val selected = sortedSetOf<Int>()

    /** On while rows are being picked: a tap then toggles a row instead of opening it. Off drops the marks. */
    var isSelectionMode = false
        set(value) {
            field = value
            if (!value) selected.clear()
        }

    class RowHolder(val binding: FilePickerItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(list: List<FileItem2>) {
        synchronized(allItems) {
            allItems.clear()
            allItems.addAll(list)
        }
        items.clear()
        items.addAll(list)
        selected.clear()
        notifyDataSetChanged()
    }

    fun isSelected(position: Int) = position in selected

    /** Marks or unmarks the row; returns the number of rows marked now. */
    fun toggle(position: Int): Int {
        if (!selected.remove(position)) selected.add(position)
        notifyItemChanged(position)
        return selected.size
    }

    fun selectAll() {
        selected.clear()
        selected.addAll(items.indices)
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selected.clear()
        notifyDataSetChanged()
    }

    /** The marked rows, in list order. */
    fun selectedFiles(): List<FileItem2> = selected.map { items[it] }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(FilePickerItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.nameText.text = item.name
        Glide.with(binding.folderThumbnail).clear(binding.folderThumbnail)
        if (item.isFolder) {
            binding.sizeText.text = "${item.childCount}"
            binding.folderThumbnail.setImageResource(R.drawable.ic_folder_default)
        } else {
            binding.sizeText.text = FormatUtils.formatSizeBinary(item.size)
            val filter = FILTERS.firstOrNull { it.matches(item.name) }
            val icon = filter?.getIconResId() ?: R.drawable.ic_doc_others
            if ((filter is ImageFilter || filter is VideoFilter) && PreferenceStore.showThumbnails()) {
                Glide.with(binding.folderThumbnail).load(item.path).placeholder(icon).into(binding.folderThumbnail)
            } else {
                binding.folderThumbnail.setImageResource(icon)
            }
        }
        if (!PreferenceStore.showSize()) binding.sizeText.makeGone() else binding.sizeText.makeVisible()
        if (PreferenceStore.showDate()) {
            binding.dateText.makeVisible()
            binding.timeText.makeVisible()
            binding.dateText.text = FormatUtils.formatDate(1, item.dateModified)
            binding.timeText.text = FormatUtils.formatTime(1, item.dateModified)
        } else {
            binding.dateText.makeGone()
            binding.timeText.makeGone()
        }
        if (isSelectionMode) {
            binding.selectedIcon.makeVisible()
            binding.selectedIcon.setImageResource(
                if (position in selected) R.drawable.ic_selected else R.drawable.ic_unselected
            )
        } else {
            binding.selectedIcon.makeGone()
        }
        holder.itemView.setOnClickListener { onItemClick(holder.bindingAdapterPosition) }
        holder.itemView.setOnLongClickListener {
            onItemLongClick(holder.bindingAdapterPosition)
            true
        }
    }

    /** The folder's rows before a search narrowed items down (see FileListFilter). */
    private val allItems = ArrayList<FileItem2>()

    /** The row at position, or null outside the list. */
    fun getItem(position: Int): FileItem2? = items.getOrNull(position)

    /**
     * Search in the folder: keeps the rows whose name holds the text, in any case; an empty text
     * brings all rows back. Marks are dropped, since the positions change.
     */
    inner class FileListFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val text = constraint?.toString()?.trim()?.lowercase().orEmpty()
            val rows = synchronized(allItems) { allItems.filter { it.name.lowercase().contains(text) } }
            return FilterResults().apply {
                values = rows
                count = rows.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            items.clear()
            items.addAll(results?.values as? List<FileItem2> ?: allItems)
            selected.clear()
            notifyDataSetChanged()
        }
    }

    companion object {
        /** The file types the lists know, in the order a name is matched against them. */
        val FILTERS: List<FileFilter> = listOf(
            ImageFilter(), VideoFilter(), AudioFilter(), PdfFilter(), WordFilter(), PowerPointFilter(),
            TextFilter(), ArchiveFilter(), ExecutableFilter()
        )
    }
}
