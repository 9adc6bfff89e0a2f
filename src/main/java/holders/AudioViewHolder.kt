package holders

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Holder of an audio grid cell; the binding is one of the grid cell bindings. */
class AudioViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
