package com.melvalio.example.presentation.itemview

import androidx.recyclerview.widget.RecyclerView
import app.viewholder.AudioGridViewHolder
import ui.adapter.ListItem

/** A search result row for a song; view type 2 picks its holder. */
class AudioItem(val file: app.cloud.AudioItem) : ListItem() {
    override val viewType: Int get() = 2

    override fun bind(holder: RecyclerView.ViewHolder, isSelected: Boolean) {
        (holder as? AudioGridViewHolder)?.bindAudio(file, isSelected)
    }
}
