package safefolder.load

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TitleIconBinding
import app.cloud.SafeFolder

/**
 * The safe folder's rows: each file's name and size. In selection mode a tap toggles a row; a
 * long press starts selection mode. onSelectionChanged gets the selected entries after each change.
 */
class SafeFolderAdapter(
    private val onSelectionChanged: (List<SafeFolder>) -> Unit
) : RecyclerView.Adapter<SafeFolderAdapter.Holder>() {

    /** One row as shown: the name and the size in bytes. */
    data class ListItem(val title: String, val size: Long)

    val safeFolders = ArrayList<SafeFolder>()
    val listItems = ArrayList<ListItem>()
    val selected = LinkedHashSet<SafeFolder>()
    var selectionMode = false

    class Holder(val binding: TitleIconBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(TitleIconBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = listItems.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = listItems[position]
        val entry = safeFolders[position]
        holder.binding.txtTitle.text = item.title
        holder.binding.txtAudioTitle.text = Formatter.formatFileSize(holder.itemView.context, item.size)
        holder.itemView.isActivated = entry in selected
        holder.itemView.setBackgroundColor(if (entry in selected) 0x331565C0 else 0)
        holder.itemView.setOnLongClickListener {
            selectionMode = true
            toggle(entry)
            true
        }
        holder.itemView.setOnClickListener { if (selectionMode) toggle(entry) }
    }

    private fun toggle(entry: SafeFolder) {
        if (!selected.remove(entry)) selected.add(entry)
        if (selected.isEmpty()) selectionMode = false
        notifyDataSetChanged()
        onSelectionChanged(selected.toList())
    }

    companion object {
        @JvmStatic
        fun toListItem(item: SafeFolder) = ListItem(
            if (item.extension.isEmpty()) item.name else "${item.name}.${item.extension}",
            item.sizeInBytes
        )
    }
}
