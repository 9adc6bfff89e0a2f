/*
 * Puts its title into an AdViewHolder's title text; the cast throws ClassCastException for any
 * other holder.
 */
package ui.adapter

import androidx.recyclerview.widget.RecyclerView
import ads.AdViewHolder

class HeaderItem(val title: String) : ListItem()
{
    override val viewType: Int get() = 4

	override fun bind(holder: RecyclerView.ViewHolder, isSelected: Boolean)
    {
        val title = title
        holder as AdViewHolder
        with(holder.binding) {
			this.txtTitle.text = title
		}
    }
}
