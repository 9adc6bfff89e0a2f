package app.images.actions

import app.activity.withActivity
import app.cloud.ImageItem
import app.utils.ToastUtils
import com.afollestad.materialcab.attached.destroy
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.images.ImagesFragment

/**
 * The end of a delete or a move to the trash of the selected images: the selection ends, the
 * images leave the lists, the progress dialog closes, a toast says it is done and the images are
 * read again.
 */
class ImagesSelectionDone(
    private val fragment: ImagesFragment,
    private val items: ArrayList<ImageItem>,
) : Runnable {
    override fun run() {
        fragment.viewModel().selectionLiveData.value = false
        fragment.mainViewModel().refreshFiles(items.map { it.path!! })
        ImagesFragment.pendingOperation?.destroy()
        ImagesFragment.pendingOperation = null
        fragment.withActivity(DismissDialogAction(fragment))
        fragment.operationJob?.cancel()
        fragment.operationJob = null
        fragment.context?.let { ToastUtils.showToast(it, 0, fragment.getString(R.string.successfully_delete)) }
        fragment.withActivity(RequireActivityLambda(fragment))
    }
}
