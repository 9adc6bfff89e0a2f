package ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.AdRowBinding

/** Holds a full-width row of a list: a group's header text. */
class AdViewHolder(val binding: AdRowBinding) : RecyclerView.ViewHolder(binding.root)
