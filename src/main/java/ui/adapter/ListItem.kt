package ui.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * One row of a list adapter: viewType picks the holder the adapter creates for it, bind fills
 * that holder (isSelected tells whether the list is in selection mode).
 */
abstract class ListItem {
    abstract val viewType: Int

    abstract fun bind(holder: RecyclerView.ViewHolder, isSelected: Boolean)
}
