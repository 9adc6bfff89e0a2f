package images

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The holder of an image grid cell; the binding is one of the grid cell bindings. */
class FolderViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
