/*
 * Finishes a rename. It points the in-memory entry for the first selected item at the new path,
 * updates the stored record, clears the busy flag, ends any pending operation and shows the main
 * activity.
 */
package app.media.actions

import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import app.ui.base.FileItem
import com.melvalio.example.presentation.media.MediaFragment

class RenameFileRunnable(
    private val fragment: MediaFragment,
    private val baseDoc: FileItem,
    private val oldPath: String,
) : Runnable {
    override fun run() {
        val viewModel = fragment.mainViewModel()
        // Throws if the selection is empty.
        val image = fragment.viewModel().selectedItems.first()
        val newPath = baseDoc.path!!
        viewModel.renameInList(image, newPath)
        // The new path goes first and the old path second.
        viewModel.renameFileRecord(baseDoc.path!!, oldPath)
        fragment.viewModel().busyLiveData.value = false
        MediaFragment.pendingOperation?.let { it.destroy() }
        MediaFragment.pendingOperation = null
        fragment.withActivity(ShowMainActivityLambda(fragment))
    }
}
