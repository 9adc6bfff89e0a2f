/*
 * Handles a click by branching on the action id fixed at construction and casting the held object
 * to the type that id expects. Id 1 restarts a copy/move job on DropBoxFragment, and ids 3 and 2
 * open CreateFolderDialog after setting its shared callback. Id 0 stops picture-in-picture, 4
 * passes the selected media paths to runFileTask, 5 hides a layout on OneDriveBinding, and every
 * other id navigates from SettingsFragment. A mismatched object and id throws ClassCastException
 * on click.
 */
package app.thumbnail

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.activity.launch
import app.activity.logFirebaseEvent
import app.activity.makeGone
import app.activity.runFileTask
import app.activity.stopPictureInPicture
import com.afollestad.materialcab.attached.destroy
import app.binding.OneDriveBinding
import app.dropbox.callbacks.CopyMoveCoroutine
import app.dropbox.callbacks.CopyMoveError
import app.dropbox.callbacks.CopyMoveFinish
import app.dropbox.callbacks.CopyMoveStart
import app.internalstorage.callbacks.CreateFolderLambda
import com.melvalio.example.presentation.dialog.CreateFolderDialog
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.media.MediaFragment
import com.melvalio.example.presentation.setting.SettingsFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import androidx.navigation.ActionOnlyNavDirections

/**
 * fragment is typed Any so one class can serve every screen, which means the caller must pair it
 * with the matching actionId.
 */
class ActionClickListener (private val fragment: Any, private val actionId: Int) : View.OnClickListener {

    override fun onClick(view: View?){
        when(actionId){
            1 -> {
                with(fragment as DropBoxFragment) {
                    val selectedCopyMoveData = viewModel.selectedCopyMoveData
                    // The prior job is cancelled before job is overwritten, so a repeated click
                    // does not leave an earlier copy/move running with no reference left to cancel
                    // it.
                    job?.cancel(null)
                    job = launch(
                        lifecycleScope, Dispatchers.Main, CopyMoveStart(this),
                        CopyMoveCoroutine(selectedCopyMoveData, this, null), CopyMoveFinish(this),
                        CopyMoveError(this)
                    )
                }
            }

            3 -> {
                with(fragment as InternalStorageFragment) {
                    // The callback is a shared field on CreateFolderDialog rather than on the
                    // instance, so it is assigned before show.
                    CreateFolderDialog.callback = CreateFolderLambda(this)
                    CreateFolderDialog().show(childFragmentManager, "")
                }
            }

            0 -> {
                with(fragment as PipController) {
                    activity.stopPictureInPicture()
                }
            }

            4 -> {
                with(fragment as MediaFragment) {
                    val itemList = mediaViewModel.selectedItems
                    // An empty selection does nothing at all, not even clearing the smiley view.
                    if (itemList.size > 0) {
                        mediaViewModel.smileyUpdateLiveData.value = false
                        val activity = activity
                        // activity is null once the fragment is detached; the file task is then
                        // skipped, but the smiley view below is still destroyed and cleared.
                        if (activity != null) {
                            // For example, items with paths /a.jpg and /b.jpg become the list
                            // [/a.jpg, /b.jpg].
                            val mediaPathList = itemList.map { it.path }
                            runFileTask(activity, mediaPathList)
                        }
                        MediaFragment.smileyViewIv?.destroy()
                        // Nulling the shared field makes the safe call above skip destroy on a
                        // later click.
                        MediaFragment.smileyViewIv = null
                    }
                }
            }

            2 -> {
                with(fragment as GoogleDriveFragment){
                    CreateFolderDialog.callback = GoogleDriveFragment.CreateFolderCallback(this)
                    CreateFolderDialog().show(childFragmentManager, "")
                }
            }

            5 -> {
                with(fragment as OneDriveBinding) {
                    copyMoveMoreMenuLayout.root.makeGone()
                }
            }

            else -> {
                // Any id not listed above, including negatives and values above 5, lands here.
                with(fragment as SettingsFragment) {
                    val activity = activity
                    if (activity != null) {
                        // The event is logged only while attached, but navigation below runs
                        // either way.
                        activity.logFirebaseEvent("Sets_safe_fold_btn_clicked", "")
                    }
                    val action = ActionOnlyNavDirections(R.id.action_settingsFragment_to_safeFolderSettingFragment)
                    navigate(action)
                }
            }
        }
    }
}
