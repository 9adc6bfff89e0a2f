package ads

import androidx.recyclerview.widget.RecyclerView
import app.binding.AdRowBinding

/** The holder of a section header row (view type 4). */
class AdViewHolder(val binding: AdRowBinding) : RecyclerView.ViewHolder(binding.root)
