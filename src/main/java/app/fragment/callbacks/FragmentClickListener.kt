/*
 * Handles clicks for several screens with one OnClickListener: clickType picks a branch and the
 * branch casts target to that screen's type. If the pair does not match, a ClassCastException is
 * thrown on click. Most branches read the current selection from a view model and then show a
 * toast, show a dialog, navigate, or launch background work through CoroutineLauncher. Dialogs are
 * set up through static fields (title, message, callback) before a new instance is shown, so those
 * fields must be assigned before show(). The values 0 to 7 name specific screens, and any other
 * value is handled as DalriRelFragment.
 */
package app.fragment.callbacks

import android.util.Log
import android.view.View

import actionmode.ActionModeUtils

import com.melvalio.example.presentation.copymove.cloud.CopyMoveCloudFragment
import com.melvalio.example.presentation.copymove.cloud.CopyMoveCloudFragmentDirections
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.dialog.FilesRenameDialog
import com.melvalio.example.presentation.documents.DocumentsFragment
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.melvalio.example.presentation.onedrive.OneDriveFragmentDirections
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.melvalio.example.presentation.ui.activities.imageviewer.ImageViewerActivity
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

import app.activity.CoroutineLauncher

import app.documents.handlers.SafeFolderCallback

import drive.GoogleUploadWrapper
import drive.UploadCoroutine

import app.activity.AppUtils
import app.utils.showToastMessage
import app.activity.withActivity

import ftp.download.FTPDownloadTask

import app.images.actions.AccessRequestCallback

import java.io.File
import java.util.ArrayList

import kotlin.jvm.internal.Ref

import rename.ZipApkRenameCallback

import app.sdcard.SdCardTransferCallback

import app.internalstorage.callbacks.CancelPendingJobAction
import app.internalstorage.callbacks.CancelPendingJobAltAction
import app.internalstorage.callbacks.MoveOverwriteCallback
import app.internalstorage.callbacks.RefreshOnPermissionAction

import app.thumbnail.FileSearchTask

import app.utils.ToastUtils

// Shared click listener; clickType selects which screen's handler runs for target
class FragmentClickListener(val target: Any, val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                val fragment = target as CopyMoveCloudFragment
                val hostActivity = fragment.activity
                if (hostActivity == null || !AppUtils.isNetworkAvailable(hostActivity)) {
                    val activity = fragment.activity
                    if (activity != null) {
                        val string = fragment.getString(R.string.why_upgrade_no_internet_access)
                        ToastUtils.show(activity, 0, string)
                    }
                } else if (fragment.isDropboxLoggedIn) {
                    fragment.navigate(CopyMoveCloudFragmentDirections.actionCopyMoveCloudFragmentToDropBoxFragment2())
                } else {
                    fragment.dropboxHelper.startLink(fragment.requireContext())
                }
            }
            1 -> {
                val fragment = target as DocumentsFragment
                val arrayList = fragment.viewModel.selectedFiles
                // With an empty selection the click shows a toast. Otherwise the confirmation
                // dialog gets a SafeFolderCallback that holds this same selection list.
                if (arrayList.isNotEmpty()) {
                    val string = fragment.getString(R.string.safe_folder)
                    val string2 = fragment.getString(R.string.are_you_sure_to_add_these_files_to_safe_folder)
                    val moveToSafeFolderAction = SafeFolderCallback(fragment, arrayList)
                    // These are static fields shared by all ConfirmationDialog instances, so the
                    // values set last before show() are the ones that apply.
                    ConfirmationDialog.title = string
                    ConfirmationDialog.message = string2
                    ConfirmationDialog.callback = moveToSafeFolderAction
                    ConfirmationDialog().show(fragment.getChildFragmentManager(), "")
                } else {
                    val context = fragment.getContext()
                    if (context != null) {
                        context.showToastMessage(fragment.getString(R.string.select_videos_to_add))
                    }
                }
            }
            2 -> {
                val fragment = target as GoogleDriveFragment
                Log.d(fragment.logTag, "bindViews: copyMovePaste 2")
                val googleUploadWrapper = fragment.googleUploadWrapper
                // The upload target is the last folder in the history, so the history must not be
                // empty. last() throws on an empty list.
                val targetFolderId = fragment.folderHistory.last().id
                val paths = fragment.mainViewModel.selectedFolders.map { it.path }
                // The upload is prepared with the target id, the selected paths and the copy flag.
                // After that the uploader is taken from the same wrapper and launched.
                GoogleUploadWrapper.prepareUpload(
                    googleUploadWrapper, targetFolderId, paths.toTypedArray(), fragment.mainViewModel.isCopy
                )
                val uploader = googleUploadWrapper.getUploader()
                CoroutineLauncher.launch(
                    uploader,
                    null,
                    UploadCoroutine(uploader, null)
                )
                val model = fragment.mainViewModel
                // The old lists are emptied in place, which also empties them for anything still
                // holding them, and then fresh lists are assigned. refreshRequired is set before
                // copy mode closes.
                model.selectedFiles.clear()
                model.selectedFolders.clear()
                model.selectedFiles = ArrayList()
                model.selectedFolders = ArrayList()
                model.refreshRequired = true
                fragment.closeCopyMode()
            }
            3 -> {
                val fragment = target as ImagesFragment
                // Unlike the other branches, an empty image selection does nothing at all.
                if (fragment.viewModel.selectedImages.isNotEmpty()) {
                    fragment.withActivity(AccessRequestCallback(fragment))
                }
            }
            4 -> {
                val fragment = target as InternalStorageFragment
                Log.d(fragment.logTag, "bindViews: copyMovePaste  isCopy " + fragment.mainViewModel.isCopy)
                // The copy and move paths mirror each other and differ only in their title and
                // callbacks. The CopyFileDialog is created and stored on the fragment but is not
                // shown here.
                if (fragment.mainViewModel.isCopy) {
                    val string2 = fragment.getString(R.string.copy_to)
                    val moveToAction = CancelPendingJobAction(fragment)
                    CopyFileDialog.callback = moveToAction
                    CopyFileDialog.title = string2
                    fragment.copyFileDialog = CopyFileDialog()
                    // A name clash is checked only when exactly one folder is selected. For
                    // example, folder Photos selected while in /sdcard/DCIM checks
                    // /sdcard/DCIM/Photos. Selecting several folders copies without any check.
                    if (fragment.mainViewModel.selectedFolders.size == 1) {
                        val outputFolder = File(fragment.currentDirectory.getAbsolutePath(), fragment.mainViewModel.selectedFolders.first().name)
                        if (outputFolder.exists()) {
                            val string3 = fragment.getString(R.string.duplicate_confirmation)
                            val string4 = fragment.getString(R.string.file_already_exist_and_will_be_replaced)
                            // The overwrite confirmation for a copy uses
                            // RefreshOnPermissionAction, while the move path uses
                            // MoveOverwriteCallback.
                            val moveToAction2 = RefreshOnPermissionAction(fragment)
                            ConfirmationDialog.title = string3
                            ConfirmationDialog.message = string4
                            ConfirmationDialog.callback = moveToAction2
                            ConfirmationDialog().show(fragment.getChildFragmentManager(), "")
                        } else {
                            fragment.startCopy()
                        }
                    } else {
                        fragment.startCopy()
                    }
                } else {
                    val string5 = fragment.getString(R.string.move_to)
                    val moveToAction3 = CancelPendingJobAltAction(fragment)
                    CopyFileDialog.callback = moveToAction3
                    CopyFileDialog.title = string5
                    fragment.copyFileDialog = CopyFileDialog()
                    Log.d(fragment.logTag, "bindViews: copyMovePaste  selectedFolders.size " + fragment.mainViewModel.selectedFolders.size)
                    // This is the same single-folder clash check as for copy, but a confirmed
                    // overwrite goes to MoveOverwriteCallback.
                    if (fragment.mainViewModel.selectedFolders.size == 1) {
                        val outputFolder = File(fragment.currentDirectory.getAbsolutePath(), fragment.mainViewModel.selectedFolders.first().name)
                        if (outputFolder.exists()) {
                            val string6 = fragment.getString(R.string.duplicate_confirmation)
                            val string7 = fragment.getString(R.string.file_already_exist_and_will_be_replaced)
                            val moveToAction4 = MoveOverwriteCallback(fragment)
                            ConfirmationDialog.title = string6
                            ConfirmationDialog.message = string7
                            ConfirmationDialog.callback = moveToAction4
                            ConfirmationDialog().show(fragment.getChildFragmentManager(), "")
                        } else {
                            fragment.startMove()
                        }
                    } else {
                        fragment.startMove()
                    }
                }
            }
            5 -> {
                val fragment = target as OneDriveFragment
                val collection = fragment.adapter?.getSelectedItems()
                // A null adapter counts the same as an empty selection: the click shows a toast
                // and returns before any view model state changes.
                if (collection.isNullOrEmpty()) {
                    fragment.getContext()?.let {
                        ToastUtils.show(
                            it, 0, fragment.getString(R.string.select_item_to_copy)
                        )
                    }
                    return
                }
                fragment.mainViewModel.sourceType = 2
                val model = fragment.mainViewModel
                model.sourceType = 2
                model.isCopy = true
                // The ArrayList constructor copies the selected items, so later changes to the
                // adapter's selection do not change copyItems.
                model.copyItems = ArrayList(collection)
                // The action mode is finished and cleared before navigating to the copy graph.
                val actionMode = fragment.actionMode
                if (actionMode != null) {
                    ActionModeUtils.finish(actionMode)
                }
                fragment.actionMode = null
                fragment.navigate(OneDriveFragmentDirections.actionOneDriveFragmentToCopyNavGraph())
            }
            6 -> {
                val fragment = target as SdCardFragment
                // Only a current folder that is a writable directory is used as the target.
                // Otherwise the click does nothing, with no toast.
                if (fragment.currentFolder?.isDirectory() == true && fragment.currentFolder?.canWrite() == true) {
                    val folderTarget = fragment.currentFolder!!
                    // The callback needs the task it is handed to, so it gets a reference filled in afterwards
                    val taskRef = Ref.ObjectRef<FTPDownloadTask>()
                    val isCopy = fragment.mainViewModel.isCopy
                    // Both the selected storage and selectedItems must be non-null here. The !!
                    // operators throw if either is missing.
                    val fileItem = fragment.sdCardViewModel.selectedStorage.get()!!
                    val transferCallback = SdCardTransferCallback(fragment, taskRef)
                    val operationTask = FTPDownloadTask(isCopy, fileItem, folderTarget, transferCallback)
                    // The reference is filled in before CoroutineLauncher.launch starts the work,
                    // so the callback holds the task by the time that work runs.
                    taskRef.element = operationTask
                    val arrayList2 = fragment.mainViewModel.selectedItems!!
                    CoroutineLauncher.launch(
                        operationTask,
                        null,
                        FileSearchTask(operationTask, arrayList2, null)
                    )
                }
            }
            7 -> {
                val fragment = target as ImageViewerActivity
                // For this value the target is an activity, and the click acts as a back press.
                fragment.onBackPressed()
            }
            else -> {
                // Every clickType outside 0 to 7 lands here.
                val fragment = target as DalriRelFragment
                val items = fragment.dalriRelViewModel.selectedFiles
                if (items.isNotEmpty()) {
                    // Only the first selected item is renamed, and its name must not be null. The
                    // callback gets the name, and the dialog gets the item through its static
                    // docFile field.
                    val fileName = items.first().name!!
                    val firstItem = items.first()
                    val renameCallback = ZipApkRenameCallback(fragment, fileName)
                    FilesRenameDialog.callback = renameCallback
                    FilesRenameDialog.docFile = firstItem
                    FilesRenameDialog().show(fragment.getChildFragmentManager(), "")
                }
            }
        }
    }
}
