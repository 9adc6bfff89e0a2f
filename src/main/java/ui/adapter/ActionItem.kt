package ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.copymove.callbacks.ActionClickListener2
import common.ActionViewHolder

class ActionItem() : ListItem() {

    override val viewType: Int
        get() = 7

    override fun bind(holder: RecyclerView.ViewHolder, isSelected: Boolean) {
        // Holders other than ActionViewHolder are ignored.
        when (holder) {
            is ActionViewHolder -> {
                // A new listener is created on every bind, replacing any earlier one on the card.
                holder.binding.cardView.setOnClickListener(ActionClickListener2(holder, 2))
            }

        }
    }

}
