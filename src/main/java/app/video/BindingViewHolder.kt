package app.video

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the binding so rows reach their views directly; the item view is binding.root.
 */
class BindingViewHolder(val binding: z4.a_2) : RecyclerView.ViewHolder(binding.root)
