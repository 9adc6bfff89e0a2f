/*
 * Dispatches a click to one of eight handlers chosen by the integer action, casting the untyped
 * target to the fragment, binding or activity that handler needs. The OneDrive move branch stores
 * the selection, cloudSource and isCopy in the shared MainViewModel and then navigates to the copy
 * graph. The Google Drive and internal storage branches read a Dropbox selection from that same
 * model and start either a coroutine job or a DownloadTask. The other branches open a disclosure
 * or rename dialog, hide a menu, toggle the image viewer's controls or show file details. If the
 * action value does not match the target's type, the click fails with a ClassCastException.
 */
package app.fragment.callbacks

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialcab.attached.destroy
import app.binding.GoogleDisclosureBinding
import app.binding.MediaBinding
import app.binding.PhotoPreviewBinding
import com.applovin.impl.adview.activity.listeners.q_2
import com.melvalio.example.FileManagerApp
import com.melvalio.example.presentation.copymove.cloud.CopyMoveCloudFragment
import com.melvalio.example.presentation.copymove.cloud.CopyMoveCloudFragmentDirections
import com.melvalio.example.presentation.dialog.FilesRenameDialog
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.melvalio.example.presentation.onedrive.OneDriveFragmentDirections
import com.melvalio.example.presentation.ui.activities.imageviewer.ImageViewerActivity
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.download.DownloadTask
import app.drive.ShowCopyMoveDialogLambda
import app.drive.ShowFailureLambdaAlt
import app.drive.StartUploadLambda
import app.drive.UploadDropBoxFiles
import app.activity.AppUtils
import app.activity.CoroutineLauncher
import app.activity.createDialog
import app.activity.makeGone
import app.activity.withActivity
import images.RenameCallback
import sj.s0_2
import storage.DropboxCallbacks
import app.utils.ToastUtils
import viewer.FadeEndAction
import app.dalrirel.ShowFileDetailLambda

/**
 * Click listener shared by several screens; [action] selects which handler runs on [target].
 */
class MultiActionClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Values 0 to 6 have their own branches; every other value is handled as a
        // DalriRelFragment target.
        when (action) {
            0 -> {
                val fragment = target as CopyMoveCloudFragment
                val activity = fragment.activity
                // A missing activity and a missing network both end in the same no-internet toast.
                if (activity != null && AppUtils.isNetworkAvailable(activity)) {
                    // With no account stored on the fragment, the disclosure dialog comes first,
                    // with GoogleSignInDialogListener on Yes and DismissDialogListener on No; with
                    // an account, the click navigates straight to the Google Drive screen.
                    if (fragment.account == null) {
                        val disclosureBinding = GoogleDisclosureBinding.inflate(LayoutInflater.from(fragment.requireContext()))
                        // LinkMovementMethod makes links in the disclosure text clickable.
                        disclosureBinding.txtLol.movementMethod = LinkMovementMethod.getInstance()
                        val builder =
                            fragment.createDialog().setTitle(fragment.getString(R.string.file_manager_disclosure))
                                .setView(disclosureBinding.rootView)
                        builder.setPositiveButton(fragment.getString(R.string.yes), GoogleSignInDialogListener(fragment))
                        builder.setNegativeButton(fragment.getString(R.string.no), DismissDialogListener())
                        builder.create().show()
                    } else {
                        fragment.navigate(CopyMoveCloudFragmentDirections.actionCopyMoveCloudFragmentToGoogleDriveFragment2())
                    }
                } else {
                    fragment.activity?.let {
                        ToastUtils.showToast(
                            it,
                            Toast.LENGTH_SHORT,
                            fragment.getString(R.string.why_upgrade_no_internet_access)
                        )
                    }
                }
            }
            1 -> {
                val fragment = target as GoogleDriveFragment
                // The !! throws a NullPointerException if selectedDropboxFiles was never set in
                // the view model.
                val selectedItems = fragment.mainViewModel.selectedDropboxFiles!!
                val job = fragment.transferJob
                if (job != null) {
                    // Any earlier transferJob gets a(null) before the field is overwritten with
                    // the new launch from CoroutineLauncher.
                    job.a(null)
                }
                fragment.transferJob = CoroutineLauncher.launch(
                    fragment.lifecycleScope,
                    s0_2.b,
                    ShowCopyMoveDialogLambda(fragment),
                    UploadDropBoxFiles(fragment, selectedItems, null),
                    StartUploadLambda(fragment),
                    ShowFailureLambdaAlt(fragment)
                )
            }
            2 -> {
                val fragment = target as ImagesFragment
                // Only the first selected file is renamed, however many are selected, and its path
                // must be non-null or the !! throws.
                if (!fragment.viewModel.selectedFiles.isEmpty()) {
                    val path = fragment.viewModel.selectedFiles.first().path!!
                    val renameCallback = RenameCallback(fragment, path)
                    // The callback and the target file are assigned on the FilesRenameDialog class
                    // rather than on the instance before a new dialog is shown, so any later
                    // rename click overwrites them.
                    FilesRenameDialog.callback = renameCallback
                    FilesRenameDialog.docFile = fragment.viewModel.selectedFiles.first()
                    FilesRenameDialog().show(fragment.childFragmentManager, "")
                }
            }
            3 -> {
                val fragment = target as InternalStorageFragment
                if (fragment.currentDir.isDirectory && fragment.currentDir.canWrite()) {
                    val selectedItems = fragment.mainViewModel.selectedDropboxFiles!!
                    val targetDir = fragment.currentDir
                    // The Dropbox client comes from the application object's session; when it is
                    // null, downloadTask becomes null and the safe call skips execute, so the
                    // click does nothing.
                    val client = (fragment.requireActivity()
                        .applicationContext as FileManagerApp).dropboxManager.getSession().client
                    // The last constructor argument is the negation of isCopy, so a move request
                    // passes true and a copy passes false.
                    fragment.downloadTask = if (client != null) {
                        DownloadTask(
                            fragment.requireContext(),
                            DropboxCallbacks(fragment),
                            client,
                            targetDir,
                            !fragment.mainViewModel.isCopy
                        )
                    } else {
                        null
                    }
                    fragment.downloadTask?.execute(selectedItems)
                }
            }
            4 -> {
                val binding = target as MediaBinding
                binding.selectionMenuLayout.root.makeGone()
            }
            5 -> {
                val fragment = target as OneDriveFragment
                val selectedItems = fragment.adapter?.selectedItems
                // An empty or missing selection shows a toast and returns before any view-model
                // state is changed.
                if (selectedItems.isNullOrEmpty()) {
                    fragment.context?.let {
                        ToastUtils.showToast(it, Toast.LENGTH_SHORT, fragment.getString(R.string.select_item_to_move))
                    }
                    return
                }
                fragment.mainViewModel.cloudSource = 2
                val model: MainViewModel = fragment.mainViewModel
                model.cloudSource = 2
                model.isCopy = false
                // ArrayList(selectedItems) stores a separate list, so items later added to or
                // removed from the adapter's selection do not change what the copy graph receives.
                model.selectedOneDriveFiles = ArrayList(selectedItems)
                // Action mode is destroyed and cleared before navigating, in the same order the
                // ImagesFragment handler uses.
                val actionMode = fragment.actionMode
                if (actionMode != null) {
                    actionMode.destroy()
                }
                fragment.actionMode = null
                fragment.navigate(OneDriveFragmentDirections.actionOneDriveFragmentToCopyNavGraph())
            }
            6 -> {
                val activity = target as ImageViewerActivity
                // Each click flips controlsHidden, then fades controlsLayout to alpha 0 when
                // hidden or 1 when shown; with a null binding only the flag changes.
                activity.controlsHidden = !activity.controlsHidden
                val binding = activity.binding as PhotoPreviewBinding?
                if (binding != null) {
                    val alpha = if (activity.controlsHidden) 0.0f else 1.0f
                    // The start action is a q_2 built from the binding and 1, and FadeEndAction
                    // receives the same target alpha and binding for the end of the animation.
                    binding.controlsLayout.animate().alpha(alpha)
                        .withStartAction(q_2(binding, 1))
                        .withEndAction(FadeEndAction(alpha, binding))
                        .start()
                }
            }
            else -> {
                val fragment = target as DalriRelFragment
                val selectedFiles = fragment.viewModel.selectedFiles
                // An empty selection does nothing; otherwise a ShowFileDetailLambda holding the
                // fragment and its selected files is passed to withActivity.
                if (selectedFiles.isNotEmpty()) {
                    fragment.withActivity(
                        ShowFileDetailLambda(
                            fragment,
                            selectedFiles
                        )
                    )
                }
            }
        }
    }
}
