package com.melvalio.example.presentation.itemview

import androidx.recyclerview.widget.RecyclerView
import documents.DocHeaderViewHolder
import ui.adapter.ListItem

/** A search result row for any other file; view type 3 picks its holder. */
class DocumentItem(val documentFile: app.ui.base.FileItem) : ListItem() {
    override val viewType: Int get() = 3

    override fun bind(holder: RecyclerView.ViewHolder, isSelected: Boolean) {
        (holder as? DocHeaderViewHolder)?.bind(documentFile, isSelected)
    }
}
