/*
 * Decides what a back press does on the FTP file list. When the list adapter holds at most one
 * item, it closes one open menu or action mode. Otherwise it goes up one folder: on the IO
 * dispatcher in the fragment's lifecycle scope, it strips the last pending folder's title from the
 * repository's current path, stores the result as the fragment's current path and loads that
 * folder.
 */
package app.filelist3

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.activity.makeGone
import app.adapter.FileListAdapter
import com.afollestad.materialcab.attached.destroy
import app.binding.FtpBinding
import com.melvalio.example.presentation.ftpserver.FTPServerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles click callback for back navigation.
 */
class BackPressHandlerLambda(
    private val binding: FtpBinding,
    private val fragment: FTPServerFragment
) : () -> Unit {

    override fun invoke() {
        val adapter = (fragment.binding as FtpBinding?)?.recycler?.adapter as? FileListAdapter
        // A null adapter counts as zero items, so this branch also runs when the recycler has no
        // FileListAdapter.
        if ((adapter?.itemCount ?: 0) <= 1) {
            // Checks run in order: the more menu first, then the bottom menu together with the
            // action mode, then the action mode alone. Only when none of these is open is the
            // selection menu hidden, and each press closes just one of them.
            if (binding.moreMenuLayout.root.visibility == View.VISIBLE) {
                binding.moreMenuLayout.root.makeGone()
            } else if (binding.bottomMenuLayout.root.visibility == View.VISIBLE) {
                (fragment.binding as FtpBinding?)?.bottomMenuLayout?.root?.makeGone()
                fragment.actionMode?.destroy()
            } else if (fragment.actionMode != null) {
                fragment.actionMode?.destroy()
            } else {
                fragment.hideSelectionMenu()
            }
        } else {
            val adapter = (fragment.binding as FtpBinding?)?.recycler?.adapter as? FileListAdapter ?: return
            // The folder being left is the last entry in pendingItems, and last() needs that list
            // to be non-empty here.
            val lastFolder = fragment.pendingItems.last()
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                val lastPath = fragment.viewModel.repository.currentPath()
                // Strip the last folder from the current path to get its parent
                val parentPath = lastPath?.let { path ->
                    val index = path.lastIndexOf(lastFolder.title, ignoreCase = false)
                    // Removes the last occurrence of the title: path "/a/docs" with title "docs"
                    // becomes "/a/". When the title is not found, the path is kept unchanged.
                    if (index >= 0) path.removeRange(index, index + lastFolder.title.length) else path
                }
                // A null current path leaves fragment.currentPath untouched, and the empty path is
                // loaded instead.
                if (parentPath != null) {
                    fragment.currentPath = parentPath
                }
                fragment.viewModel.loadFolder(parentPath ?: "") {
                    // The pending entry is removed and the UI refreshed only inside the load
                    // callback, after loadFolder has finished its work.
                    fragment.pendingItems.removeLast()
                    fragment.refreshUi()
                }
            }
        }
    }
}
