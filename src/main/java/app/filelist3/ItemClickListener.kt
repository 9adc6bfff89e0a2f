package app.filelist3

import android.view.View

class ItemClickListener(val adapter: FileListAdapter, val holder: FileListAdapter.ItemViewHolder, val position: Int) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        // Passes the row's entry and the position captured when the row was bound.
        adapter.onItemClick(adapter.filteredItems[position], position)
    }
}
