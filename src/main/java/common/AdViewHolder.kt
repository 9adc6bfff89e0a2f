package common

import androidx.recyclerview.widget.RecyclerView
import app.binding.AdRowBinding

/** Holder of a full-width row (view type 4): a group's header. */
class AdViewHolder(val binding: AdRowBinding) : RecyclerView.ViewHolder(binding.root)
