package app.media.actions

import app.activity.withActivity
import app.cloud.MediaItem
import app.utils.ToastUtils
import com.afollestad.materialcab.attached.destroy
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.media.MediaFragment

/**
 * The end of a delete or a move to the trash of the selected videos: the selection ends, the
 * videos leave the list, the list is read again, the progress dialog closes; after a move to the
 * trash a toast says it is done.
 */
class MediaSelectionDone(
    private val fragment: MediaFragment,
    private val items: ArrayList<MediaItem>,
    private val showToast: Boolean,
) : Runnable {
    override fun run() {
        fragment.mediaViewModel.isSelecting.value = false
        fragment.mainViewModel.refreshFiles(items.map { it.path!! })
        fragment.withActivity(SelectedFilesCopier.RefreshModelAction(fragment))
        MediaFragment.loadingAnimator?.destroy()
        MediaFragment.loadingAnimator = null
        fragment.withActivity(SelectedFilesCopier.DismissCopyDialogAction(fragment))
        fragment.job?.cancel(null)
        fragment.job = null
        if (showToast) fragment.context?.let { ToastUtils.showToast(it, 0, fragment.getString(R.string.successfully_delete)) }
    }
}
