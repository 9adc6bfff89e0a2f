package ui.holder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Holds a document grid cell: one of the two-, three- or six-column item bindings. */
class DocListViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
