/*
 * Handles taps and long presses on the rows of AllMediaFolderFragment's adapter. A tap in
 * selection mode adds or removes a video from the selection; outside selection mode it opens the
 * video player. A long press starts a selection only when no action mode exists. The selection
 * keeps selectedPaths and selectedFiles as parallel lists, so each entry must be added to and
 * removed from both in the same order.
 */
package app.media.allfolder

import com.melvalio.example.presentation.media.MediaFragment
import com.melvalio.example.presentation.media.allfolder.AllMediaFolderFragment
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity
import ui.adapter.FolderItem
import app.adapter.DocumentsAdapterHolder
import app.activity.AppUtils
import java.util.ArrayList

class MediaItemClickListener(val fragment: AllMediaFolderFragment) :
    DocumentsAdapterHolder.ItemClickListener {

    override fun onItemClick(position: Int) {
        // The position indexes the adapter's filtered list, so it matches what the user sees after
        // a search. Header rows fall through both branches.
        val item = fragment.adapter?.filterList?.get(position)
        if (fragment.isSelectionMode) {
            when (item) {
                is FolderItem -> {
                    val filePath = (fragment.adapter?.filterList
                        ?.get(position) as? FolderItem)?.video
                    filePath?.path?.let { path ->
                        if (fragment.selection().selectedPaths.contains(path)) {
                            // Removes the file at the path's index in selectedPaths, which relies
                            // on both lists sharing order. For example, with selectedPaths [a, b],
                            // tapping b removes selectedFiles[1].
                            fragment.selection().selectedFiles.removeAt(
                                fragment.selection().selectedPaths.indexOf(path)
                            )
                            fragment.selection().selectedPaths.remove(path)
                            fragment.adapter?.toggleSelection(position)
                            MediaFragment.actionMode?.let {
                                // The action mode title shows the selection count after the
                                // change.
                                it.title(literal = "${fragment.selection().selectedPaths.size} Selected")
                            }
                        } else {
                            fragment.adapter?.toggleSelection(position)
                            fragment.selection().selectedPaths.add(path)
                            fragment.selection().selectedFiles.add(filePath)
                            MediaFragment.actionMode?.let {
                                it.title(literal = "${fragment.selection().selectedPaths.size} Selected")
                            }
                        }
                    }
                }
            }

        } else {
            when (item) {
                is FolderItem -> {
                    val allFiles = ArrayList(
                        fragment.selection().allFiles
                    )
                    // The view model is told about the chosen video before the player starts, and
                    // the path is passed under the "video_extra" key.
                    fragment.mainViewModelLazy.value.selectVideo(item.video.fileId)
                    fragment.activity?.let {
                        it.startActivity(
                            AppUtils.createIntentWithExtras(
                                context = it,
                                VideoPlayerActivity::class.java,
                                *arrayOf(
                                    Pair(
                                        "video_extra",
                                        item.video.path
                                    )
                                )
                            )
                        )
                    }
                }
            }
        }
    }


    override fun onItemLongClick(position: Int) {
        val item = fragment.adapter?.filterList?.get(position)
        if (item is FolderItem) {
            // Once an action mode exists, long presses do nothing. The first selection sets
            // selectionChanged to true so observers can react.
            if (MediaFragment.actionMode == null) {
                val filePath = (fragment.adapter?.filterList
                    ?.get(position) as? FolderItem)?.video
                filePath?.path?.let { path ->
                    fragment.adapter?.toggleSelection(position)
                    fragment.selection().selectedPaths.add(path)
                    fragment.selection().selectedFiles.add(filePath)
                    fragment.selection().selectionChanged.value = true
                }
            }
        }
    }
}
