/*
 * Handles a click by branching on the action id fixed at construction and casting the held object
 * to the type that id expects. Id 1 starts a remove-items job on DropBoxFragment, 3 and 4 hide a
 * more-menu layout, and 0 skips the player forward. Id 2 asks for confirmation before deleting the
 * selected Google Drive entries, and any other id opens a share chooser from SettingsFragment.
 */
package app.thumbnail

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.activity.launch
import app.activity.makeGone
import app.activity.seekAccurate
import app.binding.InternalStorageBinding
import app.binding.OneDriveBinding
import app.dropbox.callbacks.RemoveItemsCoroutine
import app.dropbox.callbacks.RemoveItemsError
import app.dropbox.callbacks.RemoveItemsFinish
import app.dropbox.callbacks.RemoveItemsStart
import app.drive.DeleteFilesCallback
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.melvalio.example.presentation.setting.SettingsFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import app.utils.ToastUtils

class ToolbarClickListener (private val fragment: Any, private val actionId: Int) : View.OnClickListener {

    override fun onClick(view: View?){
        when(actionId){
            1 -> {
                with(fragment as DropBoxFragment) {
                    // The removal list is read before the previous job is cancelled and job is
                    // replaced, so only the new job stays referenced.
                    val removedItems = viewModel.removedMultiSelectedItemsPathData
                    job?.cancel(null)
                    job = launch(
                        lifecycleScope, Dispatchers.Main, RemoveItemsStart(this),
                        RemoveItemsCoroutine(removedItems, this, null), RemoveItemsFinish(this),
                        RemoveItemsError(this)
                    )
                }
            }

            3 -> {
                // The binding is cast to a nullable type, so a null binding or layout does
                // nothing, while a non-null binding of another type still throws.
                with(fragment as InternalStorageFragment) {
                    (binding as InternalStorageBinding?)?.moreMenuLayout?.root?.makeGone()
                }
            }

            4 -> {
                // Same as id 3, for OneDriveFragment's binding.
                with(fragment as OneDriveFragment) {
                    (binding as OneDriveBinding?)?.moreMenuLayout?.root?.makeGone()
                }
            }

            0 -> {
                with(fragment as PipController) {
                    playerView.run {
                        player?.let {
                            // skip forward 10 seconds, but not past the end
                            val position = it.currentPosition + 10000
                            val duration = it.duration
                            // For example, at 55000 ms with a 60000 ms duration the target 65000
                            // is clamped to 60000; at 20000 ms it is 30000.
                            seekAccurate(it, if (position > duration) duration else position)
                        }
                    }
                }
            }

            2 -> {
                with(fragment as GoogleDriveFragment) {
                    // No adapter or an empty selection shows nothing.
                    val entries = adapter?.getSelectedItems()
                    if (entries != null) {
                        if (entries.isNotEmpty()) {
                            val dialogTitle = this@with.getString(R.string.delete_files)
                            val dialogMessage = this@with.getString(R.string.are_you_sure_to_delete_these_files)
                            val callback = DeleteFilesCallback(this@with, entries)
                            // title, message and callback are fields on ConfirmationDialog itself
                            // rather than the instance, so all three are set before show.
                            ConfirmationDialog.title = dialogTitle
                            ConfirmationDialog.message = dialogMessage
                            ConfirmationDialog.callback = callback
                            ConfirmationDialog().show(this@with.childFragmentManager, "Delete Dialog")
                        }
                    }
                }
            }

            else -> {
                with(fragment as SettingsFragment) {
                    // Without a context the click returns early; requireContext below then cannot
                    // throw, since context was just non-null.
                    val context = context ?: return
                    val pName = requireContext().packageName
                    try {
                        val i = Intent(Intent.ACTION_SEND)
                        i.type = "text/plain"
                        // The share subject is the app label, read from its label resource.
                        val shareBody = context.resources.getString(context.applicationInfo.labelRes)
                        i.putExtra(Intent.EXTRA_SUBJECT, shareBody)
                        i.putExtra(
                            Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${pName}"
                        )
                        context.startActivity(Intent.createChooser(i, "Share via"))
                    } catch (e: Exception) {
                        // Any exception from building or starting the chooser shows this toast
                        // instead.
                        ToastUtils.show(context, 0, context.getString(R.string.no_app_found_to_share))
                    }

                }
            }
        }
    }
}
