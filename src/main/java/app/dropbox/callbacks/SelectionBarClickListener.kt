/*
 * Handles clicks on three screens by action code: 0 uploads the pending Google files to Dropbox, 1
 * toggles and wires the Google Drive selection bar, and any other value logs an event and moves
 * from settings to the file list. The upload goes through CoroutineLauncher with a start callback,
 * a body that walks the pending list, a completion block and an error callback. The fragment's
 * uploadJob and the view model's googleFilesToUpload are shared state that the completion block
 * resets together.
 */
package app.dropbox.callbacks

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import app.binding.GoogleDriveBinding
import app.cloud.CloudNode
import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.setting.SettingsFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.drive.FragmentClickListener
import app.drive.SelectionOpenWithListener
import app.drive.SelectionRenameListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.activity.AppUtils
import app.activity.CoroutineLauncher
import utils.makeGone
import utils.makeVisible

class SelectionBarClickListener(private val fragment: BaseFragment<*>, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Uploads the pending Google files to Dropbox, replacing any running upload
                val dropboxFragment = fragment as DropBoxFragment
                // Any earlier upload job is cancelled before the new one is stored, so the
                // fragment holds only one job reference at a time.
                dropboxFragment.uploadJob?.cancel(null)
                dropboxFragment.uploadJob = CoroutineLauncher.launch(
                    dropboxFragment.lifecycleScope,
                    Dispatchers.IO,
                    UploadStartLambda(dropboxFragment),
                    {
                        // A null pending list makes the body a no-op; otherwise items upload one
                        // at a time in list order.
                        val dropboxItems = dropboxFragment.mainViewModel().googleFilesToUpload
                        dropboxItems?.forEachIndexed { pos, dropboxItem ->
                            withContext(Dispatchers.Main) {
                                // Progress is reported on the main dispatcher only while the copy
                                // dialog exists. It is sent as a zero-based index paired with the
                                // list size, so the second of three files gives (1, 3).
                                val progressEvent = dropboxFragment.copyDialog
                                if (progressEvent != null) {
                                    val paire = Pair(pos, dropboxFragment.mainViewModel().googleFilesToUpload?.size!!)
                                    val title = dropboxItem.title!!
                                    progressEvent.updateProgress(paire, title)
                                }
                            }
                            // CloudNode items upload by path and title through uploadNode. Every
                            // other item goes through uploadFile with its file id, the account's b
                            // value, its title and its modification date, each of which must be
                            // non-null.
                            if (dropboxItem is CloudNode) {
                                val account = dropboxFragment.account!!
                                val origin = dropboxItem.path!!
                                val fileName = dropboxItem.title!!
                                dropboxFragment.uploadNode(
                                    account, origin, fileName
                                )
                            } else {
                                val fileId = dropboxItem.fileId!!
                                val summary = dropboxFragment.account
                                val accountId = summary!!.b
                                val title = dropboxItem.title!!
                                val dateModified = dropboxItem.dateModified!!
                                dropboxFragment.uploadFile(
                                    fileId, accountId, title, dateModified
                                )
                            }
                        }
                    },
                    { _: Unit ->
                        dropboxFragment.copyDialog?.dismiss()
                        // When the body finishes, the dialog is dismissed, the job reference is
                        // cleared, the pending list is emptied and dropped, and uploadDone is set
                        // before navigating back.
                        dropboxFragment.uploadJob?.cancel(null)
                        dropboxFragment.uploadJob = null
                        dropboxFragment.mainViewModel().let {
                            it.googleFilesToUpload?.clear()
                            it.googleFilesToUpload = null
                            it.uploadDone = true
                        }
                        dropboxFragment.navigateBack()
                    },
                    UploadErrorLambda(dropboxFragment)
                )
            }
            1 -> {
                // Toggles the selection bar and binds its actions to the current selection
                val driveFragment = fragment as GoogleDriveFragment
                // The bar's visibility picks the branch: a visible bar is only hidden, while a
                // hidden bar is shown and its actions are rebound to the current selection.
                if ((driveFragment.binding as GoogleDriveBinding?)?.layoutSelection?.rootView?.visibility == View.VISIBLE) {
                    (driveFragment.binding as GoogleDriveBinding?)?.layoutSelection?.rootView?.let { makeGone(it) }
                } else {
                    (driveFragment.binding as GoogleDriveBinding?)?.layoutSelection?.rootView?.let { makeVisible(it) }
                    (driveFragment.binding as GoogleDriveBinding?)?.layoutSelection?.let { selection ->
                        makeGone(selection.txtSelectionOpenWith)
                        val selectedCloudNodes = driveFragment.adapter?.selectedItems()
                        // Rename is offered only when exactly one node is selected; a null adapter
                        // gives a null size, so rename stays hidden.
                        val show = selectedCloudNodes?.size == 1
                        if (show) {
                            makeVisible(selection.txtSelectionRename)
                        } else {
                            makeGone(selection.txtSelectionRename)
                        }
                        selection.rootView.setOnClickListener(
                            MenuClickListener(
                                driveFragment, 1
                            )
                        )
                        // Safe and zip are hidden here, as is open-with, which still gets a
                        // listener below.
                        makeGone(selection.txtSelectionSafe)
                        makeGone(selection.txtSelectionZip)
                        // The action and rename entries receive the selection read once above, so
                        // they act on the nodes selected when the bar opened.
                        selection.txtSelectionAction.setOnClickListener(
                            SelectionOpenWithListener(
                                driveFragment, selectedCloudNodes
                            )
                        )
                        selection.txtSelectionOpenWith.setOnClickListener(FragmentClickListener())
                        selection.txtSelectionRename.setOnClickListener(
                            SelectionRenameListener(
                                driveFragment, selectedCloudNodes
                            )
                        )
                    }
                }
            }
            else -> {
                (fragment as SettingsFragment).getActivity()?.let {
                    AppUtils.logFirebaseEvent(
                        it, "Sets_File_list_btn_clicked", ""
                    )
                }
                // The event is logged only when an activity is attached, but navigation runs
                // either way.
                fragment.navigateSafely(
                    ActionOnlyNavDirections(
                        R.id.action_settingsFragment_to_fileListFragment
                    )
                )
            }
        }
    }
}
