/*
 * Recovers a list of trashed items in the background when its callback receives true, showing
 * progress in a CopyFileDialog. A coroutine on the IO dispatcher converts each ListItem through
 * TrashAdapter into a trash-folder item and hands it to AppUtils.recoverTrashFile, switching to
 * the main thread for each dialog update. After the loop it destroys the fragment's pending
 * contextual action bar, dismisses the dialog, reloads the media categories and clears
 * fragment.job.
 */
package app.trash.listeners

import app.activity.withActivity
import ui.adapter.ListItem
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialcab.attached.destroy
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.trash.TrashFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.callbacks2.AppUtils

internal class RecoverConfirmAction(
    private val fragment: TrashFragment,
    private val items: ArrayList<ListItem>,
) : (Boolean) -> Unit {
    override fun invoke(isCanceled: Boolean) {
        // Nothing happens when the flag is false, so recovery runs only for true.
        if (isCanceled) {
            fragment.copyDialog = CopyFileDialog.newInstance(
                fragment.getString(R.string.recover_files),
                ClearCabAction(fragment),
            )
            // Cancelling any earlier job first keeps a single recovery job stored on the fragment,
            // which the end of this job clears again.
            fragment.job?.cancel()
            fragment.job = fragment.lifecycleScope.launch(Dispatchers.IO) {
                // The dialog has to be shown on the main thread, so the coroutine switches there
                // before the loop starts.
                withContext(Dispatchers.Main) {
                    fragment.copyDialog?.show(fragment.childFragmentManager, "")
                }
                // Items that fail to recover are skipped
                items.forEachIndexed { index, fileItem ->
                    try {
                        // The conversion depends on currentFolder. When it is null, folderItem
                        // stays null and the !! below throws, so the catch drops that item.
                        val folderItem = (
                            if (fragment.currentFolder != null) {
                                TrashAdapter.toFileItem(fileItem)
                            } else {
                                null
                            }
                        )
                        withContext(Dispatchers.Main) {
                            // The index is zero-based, so the third of five items shows 2 to 5
                            // next to that item's title.
                            fragment.copyDialog?.updateProgress(index to items.size, folderItem!!.title!!)
                        }
                        val trashedFileItem = (
                            if (fragment.currentFolder != null) {
                                TrashAdapter.toTrashFolderItem(folderItem!!)
                            } else {
                                null
                            }
                        )
                        AppUtils.recoverTrashFile(
                            trashedFileItem!!,
                            fragment.requireActivity(),
                            { progress, total ->
                                fragment.activity?.runOnUiThread {
                                    // Progress from the recovery call is posted through
                                    // runOnUiThread before it reaches the dialog.
                                    fragment.copyDialog?.updateProgress(progress to total.toLong())
                                }
                            },
                            {
                                // When the file is recovered, the entry goes to the view model's
                                // deleteSafeItem.
                                fragment.viewModel.deleteSafeItem(arrayListOf(trashedFileItem))
                            },
                        )
                    } catch (e: Exception) {}
                }
                withContext(Dispatchers.Main) {
                    // These UI steps run once after every item has been tried, whether or not it
                    // succeeded.
                    fragment.pendingOperation?.destroy()
                    fragment.withActivity {
                        fragment.copyDialog?.dismiss()
                        fragment.mainViewModel.value
                            .apply {
                                // Each media category is reloaded after recovery.
                                loadImages(fragment.requireActivity())
                                loadVideos(fragment.requireActivity())
                                loadAudios(fragment.requireActivity())
                                loadDocuments(fragment.requireActivity())
                                loadApks(fragment.requireActivity())
                            }
                    }
                    // Cancelling and then nulling the reference lets a later call start with no
                    // stale job.
                    fragment.job?.cancel()
                    fragment.job = null
                }
            }
        }
    }
}
