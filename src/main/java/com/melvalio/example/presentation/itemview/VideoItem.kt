package com.melvalio.example.presentation.itemview

import androidx.recyclerview.widget.RecyclerView
import app.video.VideoViewHolder
import ui.adapter.ListItem

/** A search result row for a video; view type 1 picks its holder. */
class VideoItem(val file: app.cloud.MediaItem) : ListItem() {
    override val viewType: Int get() = 1

    override fun bind(holder: RecyclerView.ViewHolder, isSelected: Boolean) {
        (holder as? VideoViewHolder)?.bindVideo(file, isSelected)
    }
}
