package com.melvalio.example.presentation.itemview

import androidx.recyclerview.widget.RecyclerView
import images.FolderGridViewHolder
import ui.adapter.ListItem

/** A search result row for an image; view type 0 picks its holder. */
class ImageItem(val image: app.cloud.ImageItem) : ListItem() {
    override val viewType: Int get() = 0

    override fun bind(holder: RecyclerView.ViewHolder, isSelected: Boolean) {
        (holder as? FolderGridViewHolder)?.bind(image, isSelected)
    }
}
