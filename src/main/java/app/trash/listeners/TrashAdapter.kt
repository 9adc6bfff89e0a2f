package app.trash.listeners

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.activity.FormatUtils
import app.activity.makeGone
import app.activity.makeVisible
import app.activity.openFile
import app.binding.TrashItemBinding
import app.cloud.TrashFolderItem
import app.model.FileCategory
import app.ui.base.FileItem
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.trash.TrashFragment
import java.io.File
import ui.adapter.ListItem

/**
 * The trashed files, one row each (name, then size, date and type). In selection mode every row
 * shows its mark, and refreshItem toggles one; otherwise a tap opens the trashed copy.
 */
class TrashAdapter(private val fragment: TrashFragment) : RecyclerView.Adapter<TrashAdapter.TrashViewHolder>() {

    private val baseList = ArrayList<ListItem>()

    /** The trash entries shown, in the store's order. */
    val listOfItems = ArrayList<TrashFolderItem>()

    var selectionMode = false

    class TrashViewHolder(val binding: TrashItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** A trashed file's row; isChecked is its selection mark. */
    class TrashRow(val entry: TrashFolderItem) : ListItem() {
        var isChecked = false

        override val viewType: Int get() = 0

        override fun bind(holder: RecyclerView.ViewHolder, isSelected: Boolean) {
            holder as TrashViewHolder
            with(holder.binding) {
                txtTrashName.text = File(entry.originalPath).name
                txtTrashDetail.text = root.context.getString(
                    R.string.trash_item_detail,
                    FormatUtils.formatSizeBinary(entry.sizeInBytes),
                    FormatUtils.formatDate(1, entry.dateModified),
                    entry.type
                )
                if (isSelected) imgSelected.makeVisible() else imgSelected.makeGone()
                imgSelected.setImageResource(if (isChecked) R.drawable.ic_selected else R.drawable.ic_unselected)
            }
        }
    }

    /** The trashed file as a file item: title is its name, path its trashed copy, folder where it came from. */
    private class TrashFile(val entry: TrashFolderItem) : FileItem() {
        init {
            fileId = entry.id.toString()
            title = entry.name
            path = entry.trashPath
            folder = entry.originalPath
            size = entry.sizeInBytes
            dateModified = entry.dateModified
            type = FileCategory.values().firstOrNull { it.name == entry.type } ?: FileCategory.OTHERS
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<TrashFolderItem>) {
        listOfItems.clear()
        listOfItems.addAll(items)
        baseList.clear()
        items.mapTo(baseList) { TrashRow(it) }
        notifyDataSetChanged()
    }

    fun getBaseList(): List<ListItem> = baseList

    /** Toggles the row's mark. */
    fun refreshItem(position: Int) {
        val row = baseList[position] as TrashRow
        row.isChecked = !row.isChecked
        notifyItemChanged(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectAll() = mark(true)

    @SuppressLint("NotifyDataSetChanged")
    fun deselectAll() = mark(false)

    /** Leaves selection mode with no row marked. */
    fun clearSelection() {
        selectionMode = false
        mark(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun mark(checked: Boolean) {
        baseList.forEach { (it as TrashRow).isChecked = checked }
        notifyDataSetChanged()
    }

    /** Opens the row's trashed copy with the app the user picks. */
    fun handleItem(item: ListItem) {
        fragment.activity?.openFile((item as TrashRow).entry.trashPath)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TrashViewHolder(TrashItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TrashViewHolder, position: Int) {
        baseList[position].bind(holder, selectionMode)
    }

    override fun getItemViewType(position: Int) = baseList[position].viewType

    override fun getItemCount() = baseList.size

    companion object {
        fun toFileItem(item: ListItem): FileItem = TrashFile((item as TrashRow).entry)

        fun toTrashFolderItem(fileItem: FileItem): TrashFolderItem = (fileItem as TrashFile).entry
    }
}
