/*
 * Applies a loaded folder listing: it stops the swipe-refresh spinner and pushes pendingItems into
 * the navigation adapter. When the list is not null, it also replaces both allItems and
 * filteredItems with the list and notifies the file adapter.
 */
package app.filelist3

import app.adapter.FileListAdapter
import app.binding.FtpBinding
import app.cloud.FileEntry
import com.melvalio.example.presentation.ftpserver.FTPServerFragment

class FileListRefreshLambda(
    private val binding: FtpBinding,
    private val fragment: FTPServerFragment
) : (ArrayList<FileEntry>?) -> Unit {

    override fun invoke(list: ArrayList<FileEntry>?) {
        binding.swipeRefresh.isRefreshing = false

        (fragment.navAdapterDelegate.value as FileListAdapter).setItems(fragment.pendingItems)

        // A null list keeps the old entries, while the spinner still stops.
        if (list != null) {
            fragment.adapter.allItems.clear()
            fragment.adapter.filteredItems.clear()
            fragment.adapter.allItems.addAll(list)
            fragment.adapter.filteredItems.addAll(list)
            fragment.adapter.notifyDataSetChanged()
        }
    }
}
