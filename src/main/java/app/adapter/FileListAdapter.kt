package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.FileItem2
import com.google.android.material.textview.MaterialTextView

/**
 * The path bar of a file list: one entry per folder from the storage root down to the folder
 * shown, the last being the current one. A tap hands the entry and its position to onItemClick.
 */
class FileListAdapter(private val onItemClick: (FileItem2, Int) -> Unit) :
    RecyclerView.Adapter<FileListAdapter.PathHolder>() {

    val items = ArrayList<FileItem2>()

    class PathHolder(val text: MaterialTextView) : RecyclerView.ViewHolder(text)

    fun setItems(list: List<FileItem2>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** The entry at position, or null outside the bar. */
    fun getItem(position: Int): FileItem2? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PathHolder {
        val text = MaterialTextView(parent.context)
        val pad = (8 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(pad, pad, 0, pad)
        text.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return PathHolder(text)
    }

    override fun onBindViewHolder(holder: PathHolder, position: Int) {
        val item = items[position]
        holder.text.text = if (position < items.size - 1) "${item.name}  >" else item.name
        holder.text.setOnClickListener { onItemClick(item, holder.bindingAdapterPosition) }
    }
}
