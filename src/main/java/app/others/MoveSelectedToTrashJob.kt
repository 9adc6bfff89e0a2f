/*
 * Moves items to the trash while showing progress in the fragment's dialog. The dialog is shown on
 * the main thread, and progress is posted there before each AppUtils.addToTrash call. On success,
 * the view model removes the items and dismisses the dialog from its callback; on failure, the
 * dialog is dismissed directly.
 */
package app.others

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.callbacks2.AppUtils
import app.ui.base.FileItem
import com.melvalio.example.presentation.others.OthersFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MoveSelectedToTrashJob {

    suspend operator fun invoke(
        fragment: OthersFragment,
        items: ArrayList<FileItem>,
    ) {
        withContext(Dispatchers.Main) { fragment.copyFileDialog?.show(fragment.childFragmentManager, "") }
        runCatching {
            items.forEachIndexed { index, item ->
                // Progress dialog updates must run on the main thread
                withContext(Dispatchers.Main) {
                    // For index 0 of 3 items, the dialog first gets 0/3 with the title, then 1/3.
                    // A null title or path throws here, which ends the loop and goes to onFailure.
                    fragment.copyFileDialog?.updateProgress(Pair(index, items.size), item.title!!)
                    fragment.copyFileDialog?.updateProgress(Pair(index + 1, items.size))
                }
                AppUtils.addToTrash(
                    item.path!!,
                    "OTHERS",
                    { _, _ -> },
                    { trashFolderItem ->
                        val viewModel = fragment.viewModel
                        // Launched in viewModelScope, so cancelling the fragment's operation job
                        // does not cancel these trash-folder saves.
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.addTrashFolderCoroutine(trashFolderItem)
                        }
                    },
                )
            }
        }.onSuccess {
            fragment.viewModel.removeItems(items) {
                fragment.activity?.runOnUiThread { fragment.copyFileDialog?.dismiss() }
            }
        }.onFailure {
            fragment.activity?.runOnUiThread { fragment.copyFileDialog?.dismiss() }
        }
    }

    class DismissDialogCallback(private val fragment: OthersFragment) : (Activity) -> Unit {
        override fun invoke(ignored: Activity) {
            fragment.copyFileDialog?.dismiss()
        }
    }
}
