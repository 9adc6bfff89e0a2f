package app.holder.grid

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemAdBinding

/** The holder of an ad cell in a file grid (view type 5). */
class AdGridViewHolder(val binding: ItemAdBinding) : RecyclerView.ViewHolder(binding.root)
