/*
 * Shows recent items in a RecyclerView, optionally followed by one trailing action entry.
 * updateItems rebuilds the whole internal list and redraws everything. getItemViewType reads each
 * entry's viewType, onCreateViewHolder picks a holder from that type, and onBindViewHolder lets
 * the entry bind itself. The click handler given to the constructor is passed to every holder the
 * adapter creates.
 */
package app.home.callbacks

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardBinding
import app.binding.CardIconTextBinding
import app.cloud.RecentItem
import more.MoreViewHolder
import ui.adapter.ActionItem
import ui.adapter.ListItem
import ui.adapter.RecentListItem
import recent.RecentViewHolder

class RecentAdapter(
    onClick: FileOpenHandler,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by this adapter and replaced wholesale on each updateItems call, so positions always
     * index this list.
     */
    private val items = mutableListOf<ListItem>()
    private val onItemClick: FileOpenHandler = onClick

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newList: List<RecentItem>, showMore: Boolean) {
        // Clearing first makes the list mirror newList exactly, in the same order and keeping
        // duplicates.
        items.clear()
        newList.forEachIndexed { index, item ->
            {
                items.add(
                    RecentListItem(item)
                )
                // The action entry is only appended after the last element, so an empty newList
                // gives no action entry even when showMore is true; three recent items with
                // showMore give four entries, the last being the action.
                if (showMore && index == newList.size - 1) {
                    items.add(ActionItem())
                }
            }.invoke()
        }
        // The whole list is replaced, so a full refresh is used; the lint warning is suppressed
        // for this.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Binding is delegated to the entry itself, always with false as the second argument.
        item.bind(holder, false)
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val onClick = onItemClick
        // View type 6 gets the icon-and-text card in a RecentViewHolder; every other type gets a
        // MoreViewHolder.
        return when (viewType) {
            6 -> {
                RecentViewHolder(
                    onClick,
                    CardIconTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            else -> {
                val mBinding = CardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MoreViewHolder(onClick, mBinding)
            }
        }
    }

}
