/*
 * Recovers the selected trash entries one at a time off the main thread while a progress dialog
 * tracks them. Each entry becomes a file item, the dialog is updated on the main thread, and its
 * path goes to AppUtils.deleteFiles, whose callback removes the trash record and posts a per-item
 * result to the UI thread. A last runnable reports the batch done.
 */
package app.trash.listeners

import android.app.Activity
import app.callbacks2.AppUtils
import com.applovin.impl.mediation.OperationDoneRunnable
import com.melvalio.example.presentation.trash.TrashFragment
import app.cloud.TrashFolderItem
import app.ui.base.FileItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import safefolder.load.RecoverResultRunnable
import ui.adapter.ListItem

class RecoverTrashJob(
    private val items: ArrayList<ListItem>,
    private val fragment: TrashFragment
) {

    class DismissDialogAction(
        private val fragment: TrashFragment
    ) : (Activity) -> Unit {
        /**
         * Dismisses the fragment's progress dialog; the activity argument is not used.
         */
        override fun invoke(activity: Activity) {
            fragment.copyFileDialog?.dismiss()
        }
    }

    suspend fun run() {
        withContext(Dispatchers.Main) {
            fragment.copyFileDialog?.show(fragment.childFragmentManager, "")
        }
        // The index and items.size feed the dialog's progress, e.g. (2, 5) while handling the
        // third of five items.
        for ((index, item) in items.withIndex()) {
            try {
                // Held by reference because the result runnable reads it once the file operation is done
                val fileFolder = Ref.ObjectRef<FileItem>()
                // When trashAdapter is null, element stays null, so a later !! throws and the
                // catch skips this item.
                fileFolder.element = fragment.trashAdapter?.let { TrashAdapter.toFileItem(item) }
                withContext(Dispatchers.Main) {
                    fragment.copyFileDialog?.updateProgress(Pair(index, items.size), fileFolder.element!!.title!!)
                }
                val trashFolderItem: TrashFolderItem? =
                    fragment.trashAdapter?.let { TrashAdapter.toTrashFolderItem(fileFolder.element!!) }
                AppUtils.deleteFiles(
                    fragment.requireContext(),
                    arrayListOf(fileFolder.element!!.path!!)
                ) {
                    fragment.viewModel.deleteTrash(arrayListOf(trashFolderItem!!))
                    fragment.activity?.runOnUiThread(
                        RecoverResultRunnable(
                            fragment,
                            index,
                            items,
                            fileFolder,
                            1
                        )
                    )
                }
            } catch (ex: Exception) {
            }
        }
        // Posted after the loop ends, even when the catch skipped some items.
        fragment.activity?.runOnUiThread(OperationDoneRunnable(fragment, 4))
    }
}
