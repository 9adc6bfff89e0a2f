package common

import androidx.recyclerview.widget.RecyclerView
import app.binding.CardBinding
import app.cloud.RecentItem
import app.ui.ClickHolder

/** The trailing action card of a list; a tap on it calls callback with null. */
open class ActionViewHolder(
    override val callback: (RecentItem?) -> Unit,
    val binding: CardBinding,
) : RecyclerView.ViewHolder(binding.root), ClickHolder
