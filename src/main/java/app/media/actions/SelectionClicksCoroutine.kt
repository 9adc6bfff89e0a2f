/*
 * Moves each selected media item to trash while the fragment's copy dialog shows progress, then
 * rescans the paths and reports completion on the UI thread. Dialog calls switch to the main
 * dispatcher or go through runOnUiThread, because the caller's context may be off the main thread.
 */
package app.media.actions

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.melvalio.example.presentation.media.MediaFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.cloud.MediaItem
import app.callbacks2.AppUtils
import app.utils.MediaScanHelper

suspend fun MediaFragment.selectionClicks(selectedItems: ArrayList<MediaItem>) {
    withContext(Dispatchers.Main) { copyDialog?.show(childFragmentManager, "") }
    runCatching {
        selectedItems.forEachIndexed { index, mediaItem ->
            withContext(Dispatchers.Main) { copyDialog?.updateProgress(Pair(index, selectedItems.size), mediaItem.name!!) }
            val mediaPath = mediaItem.path!!
            AppUtils.addToTrash(mediaPath,
                "VIDEO",
                { startSize, endSize -> activity?.runOnUiThread { copyDialog?.updateProgress(Pair(startSize, endSize.toLong())) } },
                { trash ->
                    Log.d("TAG", "initSelectionClicks: trash media $trash")
                    // Trash folder bookkeeping runs on IO in the view model's scope, so it can
                    // outlive this loop.
                    mediaViewModel().run { viewModelScope.launch(Dispatchers.IO) { addTrashFolderCoroutine(trash) } }
                    mainViewModel().removeMediaPath(mediaPath)
                })
        }
    }.onSuccess {
        activity?.let { activityInstance ->
            withContext(Dispatchers.Main) { copyDialog?.showCompleted() }
            MediaScanHelper.scanPaths(activityInstance,
                selectedItems.map { it.path ?: "" },
                callback = { activity?.runOnUiThread(MediaSelectionDone(this, selectedItems, true)) })
        }
    }.onFailure {
        // Any exception from the loop, including one from a null path, only closes the dialog.
        activity?.runOnUiThread { copyDialog?.dismiss() }
    }
}
