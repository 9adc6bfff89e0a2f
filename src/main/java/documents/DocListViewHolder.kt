package documents

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Holder of a document grid cell; the binding is one of the document grid bindings. */
class DocListViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
