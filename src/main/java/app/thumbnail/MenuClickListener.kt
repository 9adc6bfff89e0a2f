/*
 * Handles a click by branching on the action id fixed at construction and casting the held object
 * to the type that id expects. Id 1 starts an upload job on DropBoxFragment, and 2 hands the
 * Google Drive selection to mainViewModel and navigates to the copy graph. Id 0 rewinds the
 * player, and any other id opens RatingsDialog from SettingsFragment.
 */
package app.thumbnail

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.activity.launch
import app.activity.seekFast
import com.afollestad.materialcab.attached.destroy
import app.dropbox.callbacks.DropBoxUploadCoroutine
import app.dropbox.callbacks.DropBoxUploadError
import app.dropbox.callbacks.DropBoxUploadFinish
import app.dropbox.callbacks.DropBoxUploadStart
import app.settings.handlers.RateAppAction
import com.melvalio.example.presentation.dialog.RatingsDialog
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.setting.SettingsFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import androidx.navigation.ActionOnlyNavDirections

class MenuClickListener (private val fragment: Any, private val actionId: Int) : View.OnClickListener {

    override fun onClick(view: View?){
        when(actionId){
                1 -> {
                    with(fragment as DropBoxFragment) {
                        // The !! throws when dropboxPath is null, before the old job is touched,
                        // so such a click leaves any running job alone.
                        val dropboxPath = viewModel.dropboxPath!!
                        job?.cancel(null)
                        // Clearing job first means a throw from launch leaves it null rather than
                        // holding the cancelled job.
                        job = null
                        job = launch(
                            lifecycleScope, Dispatchers.Main, DropBoxUploadStart(this),
                            DropBoxUploadCoroutine(this, dropboxPath, null), DropBoxUploadFinish(this),
                            DropBoxUploadError(this)
                        )
                    }
                }

                2 -> {
                    with(fragment as GoogleDriveFragment) {
                        // With no adapter this return exits onClick itself, since with is inline.
                        val entries = adapter?.getSelectedItems() ?: return
                        if (entries.isNotEmpty()) {
                            mainViewModel.operationType = 4
                            val model = mainViewModel
                            model.operationType = 4
                            model.notifyOperationInProgress = true
                            // ArrayList copies the selection, so later changes to the adapter's
                            // list do not alter operationFiles.
                            model.operationFiles = ArrayList(entries)
                            isCopyStarted = true
                            multiSelectFloats?.destroy()
                            // The multi-select float is destroyed and its field nulled before
                            // navigating away.
                            multiSelectFloats = null
                            navigate(ActionOnlyNavDirections(R.id.action_googleDriveFragment_to_copy_nav_graph))
                        }
                    }
                }

                0 -> {
                    with(fragment as PipController) {
                        playerView.run {
                            // With no player attached, the click does nothing.
                            player?.let {
                                // rewind 10 seconds, but not before the start
                                val position = it.currentPosition - 10000
                                // For example, at 4000 ms the target is -6000 and is clamped to 0;
                                // at 25000 ms it is 15000.
                                seekFast(it, if (position < 0L) 0L else position)
                            }
                        }
                    }
                }

                else -> {
                    // Reached for every id other than 0, 1 and 2.
                    with(fragment as SettingsFragment) {
                        // RatingsDialog reads shared fields, so both are set before show.
                        // isExitFlow false marks this as the settings entry point.
                        RatingsDialog.callback = RateAppAction(this)
                        RatingsDialog.isExitFlow = false
                        RatingsDialog().show(childFragmentManager, "")
                    }
                }
            }
    }
}
