/*
 * Reports the filtered-list entry at the position bound to the row, then returns true to consume
 * the long click.
 */
package app.filelist3

import android.view.View

class ItemLongClickListener(val adapter: FileListAdapter, val holder: FileListAdapter.ItemViewHolder, val position: Int) :
    View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        adapter.onItemLongClick(adapter.filteredItems[position], position)
        return true
    }
}
