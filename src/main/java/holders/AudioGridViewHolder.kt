package holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.AudioListItemBinding

/** Holder of an audio list row. */
class AudioGridViewHolder(val binding: AudioListItemBinding) : RecyclerView.ViewHolder(binding.root)
