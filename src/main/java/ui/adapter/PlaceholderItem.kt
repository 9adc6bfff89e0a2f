/*
 * Keeps a document, yet bind sets nothing, so the holder keeps its layout's or last bind's state.
 */
package ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.cloud.DocumentItem as CloudDocumentItem

class PlaceholderItem(val documentFile: CloudDocumentItem) : ListItem()
{
    override val viewType: Int get() = 6

	override fun bind(holder: RecyclerView.ViewHolder, isSelected: Boolean)
    {

    }
}
