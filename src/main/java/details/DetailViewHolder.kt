package details

import androidx.recyclerview.widget.RecyclerView
import app.binding.DocumentListItemBinding

/** Holds a file row of the Others list. */
class DetailViewHolder(val binding: DocumentListItemBinding) : RecyclerView.ViewHolder(binding.root)
