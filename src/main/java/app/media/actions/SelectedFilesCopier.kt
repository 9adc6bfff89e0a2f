/*
 * Works through the selected media items inside a coroutine. It shows the fragment's dialog on the
 * main thread, then for each item updates the dialog with its index and name and passes its path
 * to AppUtils.deleteFiles. The deleteFiles callback removes the path from the view model and posts
 * a count update. A final UI-thread task closes out the selection.
 */
package app.media.actions

import android.app.Activity
import app.callbacks2.AppUtils
import app.cloud.MediaItem
import com.melvalio.example.presentation.media.MediaFragment
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SelectedFilesCopier(
    private val hostFragment: MediaFragment,      // The owning Fragment
    private val selectedFiles: ArrayList<MediaItem> // The files to copy
) {

    /**
     * Shows the copy dialog, processes each selected file in turn and
     * finally resets the selection on the UI thread.
     */
    suspend fun copySelectedFiles() {
        withContext(Dispatchers.Main) {
            hostFragment.copyDialog?.show(hostFragment.childFragmentManager, "")
        }

        selectedFiles.forEachIndexed { indexCopy, vid ->
            // Show which file is being processed.
            withContext(Dispatchers.Main) {
                // The index is zero-based, so the first of three files shows as (0, 3); a null
                // name throws.
                hostFragment.copyDialog?.updateProgress(Pair(indexCopy, selectedFiles.size), vid.name!!)
            }

            val paths = arrayListOf(vid.path!!)
            AppUtils.deleteFiles(hostFragment.requireContext(), paths) {
                val viewModel = hostFragment.mainViewModel()
                viewModel.removeFile(vid.path!!)
                // This is posted to the UI thread because it touches the dialog, and it is dropped
                // when the fragment has no activity.
                hostFragment.activity?.runOnUiThread(CopyCountReporter(hostFragment, indexCopy, selectedFiles))
            }
        }

        hostFragment.activity?.runOnUiThread(MediaSelectionDone(hostFragment, selectedFiles, false))
    }

    class RefreshModelAction(
        private val fragment: MediaFragment
    ) : (Activity) -> Unit {
        override fun invoke(p1: Activity) {
            val viewModel = fragment.mainViewModel()
            // Uses the fragment's own activity and ignores the argument; requireActivity throws
            // once the fragment is detached.
            viewModel.refresh(fragment.requireActivity())
        }
    }

    class DismissCopyDialogAction(
        private val fragment: MediaFragment
    ) : (Activity) -> Unit {
        override fun invoke(p1: Activity) {
            fragment.copyDialog?.dismiss()
        }
    }
}
