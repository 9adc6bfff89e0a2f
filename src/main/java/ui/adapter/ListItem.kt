package ui.adapter

import androidx.recyclerview.widget.RecyclerView

/** A row of a category list: its view type and how it binds to the holder made for that type. */
abstract class ListItem {
    abstract val viewType: Int

    abstract fun bind(holder: RecyclerView.ViewHolder, isSelected: Boolean)
}
