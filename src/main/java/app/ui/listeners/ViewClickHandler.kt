/*
 * Dispatches one click to one of seven fragment actions chosen by caseId, casting owner to that
 * branch's fragment, so a mismatched owner throws ClassCastException. Branches work mostly through
 * shared fields. Selections go into mainViewModel.filesToCopy, with isCopyMode choosing copy or
 * move, before navigating to a copy graph. Dialogs get their callback and title through static
 * fields set before show, and background work is stored in fragment job fields after any earlier
 * job is cancelled. Any caseId outside 0–5 reaches the final branch.
 */
package app.ui.listeners

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.afollestad.materialcab.attached.destroy

import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.dialog.DeleteFileDialog
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.melvalio.example.presentation.recent.RecentFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

import app.activity.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import extensions.isInGroupOne
import extensions.launchBackgroundTask
import extensions.makeGone
import extensions.makeVisible
import extensions.runFileTask
import app.images.actions.DeleteOrTrashAction
import androidx.navigation.ActionOnlyNavDirections
import app.onedrive.actions.DismissCopyDialogAction
import app.onedrive.actions.ShowActionFailedAction
import app.onedrive.actions.ShowCopyDialogLambda
import app.onedrive.actions.UploadGoogleFilesJob
import app.sdcard.ClearCallbackLambda
import app.sdcard.ClearJobAction
import app.sdcard.CopyFilesCoroutine
import app.sdcard.MoveFilesCoroutine
import app.internalstorage.callbacks.MediaActionClickListener
import app.internalstorage.callbacks.RenameActionClickListener
import app.internalstorage.callbacks.StorageActionClickListener
import storageactions.ZipActionClickListener
import app.thumbnail.ToolbarClickListener

// Click listener shared by several fragments; caseId selects which fragment's action runs.
class ViewClickHandler(private val owner: Any, private val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                val audiosFragment = owner as AudiosFragment
                val selectedFiles = audiosFragment.audiosViewModel.selectedAudios
                // An empty selection does nothing. Otherwise selection mode ends, and the selected
                // audio paths, null ones included, are passed to runFileTask if an activity is
                // attached.
                if (selectedFiles.isNotEmpty()) {
                    audiosFragment.audiosViewModel.isSelectionMode.setValue(false)
                    audiosFragment.getActivity()?.let { context ->
                        val list = ArrayList<String?>(selectedFiles.size)
                        for (it in selectedFiles) {
                            list.add(it.path)
                        }
                        runFileTask(context, list)
                    }
                    // The static animTreeView is destroyed and nulled whether or not an activity
                    // was attached.
                    val imageView = AudiosFragment.animTreeView
                    if (imageView != null) {
                        imageView.destroy()
                    }
                    AudiosFragment.animTreeView = null
                    return
                }
                return
            }
            1 -> {
                val imagesFragment = owner as ImagesFragment
                val selectedFiles2 = imagesFragment.imagesViewModel.selectedImages
                if (selectedFiles2.isNotEmpty()) {
                    // The delete dialog's callback is static, so it is set first. The dialog then
                    // acts through DeleteOrTrashAction with the selection read here.
                    val callback = DeleteOrTrashAction(imagesFragment, selectedFiles2)
                    DeleteFileDialog.callback = callback
                    DeleteFileDialog().show(imagesFragment.getChildFragmentManager(), "Delete Dialog")
                    return
                }
                return
            }
            2 -> {
                val internalStorageFragment = owner as InternalStorageFragment
                val binding = internalStorageFragment.binding
                val binding2 = binding?.includedSearch
                val close = binding2?.root
                // Toggle the selection menu: hide it when shown, otherwise show and set it up
                if (binding != null && binding2 != null && close != null && close.visibility == 0) {
                    if (binding != null) {
                        binding.includedSearch?.let {
                            makeGone(it.root)
                        }
                        return
                    }
                    return
                }
                val it = binding?.includedSearch
                if (it != null) {
                    makeVisible(it.root)
                    val selectedItems = internalStorageFragment.fileAdapter.selectedFiles()
                    val nameView = it.txtSelectionZip
                    val folderRename = it.txtSelectionOpenWith
                    val copyMovePaste = it.txtSelectionRename
                    // Views are named here by their binding fields. One non-directory selected
                    // shows txtSelectionOpenWith and txtSelectionRename, and hides txtSelectionZip
                    // when isInGroupOne(path) is true. Any other selection hides both and shows
                    // the zip view.
                    if (selectedItems.size == 1 && !selectedItems.first().isDirectory) {
                        makeVisible(folderRename)
                        makeVisible(copyMovePaste)
                        if (!selectedItems.first().isDirectory && isInGroupOne(selectedItems.first().path)) {
                            makeGone(nameView)
                        } else {
                            makeVisible(nameView)
                        }
                    } else {
                        makeGone(folderRename)
                        makeGone(copyMovePaste)
                        makeVisible(nameView)
                    }
                    // This second check overrides the rename view for a single folder. For
                    // example, one directory selected ends with rename and zip visible and
                    // open-with hidden, while two files show only zip.
                    if (selectedItems.size == 1) {
                        makeVisible(copyMovePaste)
                    } else {
                        makeGone(copyMovePaste)
                    }
                    // All these listeners share selectedItems as read from the adapter at this
                    // click.
                    it.root.setOnClickListener(ToolbarClickListener(internalStorageFragment, 3))
                    it.txtSelectionDetail.setOnClickListener(StorageActionClickListener(0, selectedItems, internalStorageFragment))
                    folderRename.setOnClickListener(MediaActionClickListener(0, internalStorageFragment, selectedItems))
                    copyMovePaste.setOnClickListener(RenameActionClickListener(0, internalStorageFragment, selectedItems))
                    nameView.setOnClickListener(ZipActionClickListener(0, selectedItems, internalStorageFragment))
                    it.txtSelectionSafe.setOnClickListener(fileactions.ActionClickListener(selectedItems, internalStorageFragment, 1))
                    return
                }
                return
            }
            3 -> {
                val oneDriveFragment = owner as OneDriveFragment
                // Cancelling the previous upload job before replacing the field keeps an earlier
                // upload from running on with no reference left to cancel it.
                val job = oneDriveFragment.uploadJob
                if (job != null) {
                    job.cancel(null)
                }
                // launchBackgroundTask receives the fragment's lifecycleScope and Dispatchers.IO
                // together with four actions, each built from this fragment.
                oneDriveFragment.uploadJob = launchBackgroundTask(oneDriveFragment.lifecycleScope, Dispatchers.IO, ShowCopyDialogLambda(oneDriveFragment), UploadGoogleFilesJob(oneDriveFragment, null), DismissCopyDialogAction(oneDriveFragment), ShowActionFailedAction(oneDriveFragment))
                return
            }
            4 -> {
                val recentFragment = owner as RecentFragment
                val recentAdapter = recentFragment.adapter
                val itemsToProcess = recentAdapter?.selectedFiles
                // A null adapter, a null selection or an empty selection does nothing. Otherwise
                // each selected recent item is converted with toCopyItem, giving one filesToCopy
                // entry per item.
                if (itemsToProcess != null && itemsToProcess.isNotEmpty()) {
                    val mainViewModel = recentFragment.mainViewModel
                    val list2 = ArrayList<Any?>(itemsToProcess.size)
                    for (it2 in itemsToProcess) {
                        list2.add(it2.toCopyItem())
                    }
                    mainViewModel.filesToCopy = list2
                    recentFragment.preferencesHelper?.let {
                        it.destroy()
                    }
                    recentFragment.preferencesHelper = null
                    // isCopyMode false puts the copy graph into move mode. ActionClickListener
                    // reads the same flag (isMove is !isCopyMode), and so does the SD-card branch
                    // below.
                    recentFragment.mainViewModel.isCopyMode = false
                    recentFragment.navigateTo(ActionOnlyNavDirections(R.id.action_recentFragment_to_copy_nav_graph))
                    return
                }
                return
            }
            5 -> {
                val sdCardFragment = owner as SdCardFragment
                // isCopyMode picks the dialog title, the dismissal callback and the coroutine.
                // True uses copy_to with ClearJobAction and CopyFilesCoroutine, and false uses
                // move_to with ClearCallbackLambda and MoveFilesCoroutine.
                if (sdCardFragment.mainViewModel.isCopyMode) {
                    val title = sdCardFragment.getString(R.string.copy_to)
                    val action = ClearJobAction(sdCardFragment)
                    // callback and title are static fields on CopyFileDialog, so they are set
                    // before the new dialog is created and shown. The fragment keeps the dialog in
                    // copyFileDialog.
                    CopyFileDialog.callback = action
                    CopyFileDialog.title = title
                    val newDialog = CopyFileDialog()
                    sdCardFragment.copyFileDialog = newDialog
                    newDialog.show(sdCardFragment.getChildFragmentManager(), "")
                    // Any running copy job is cancelled before the new one replaces the copyJob
                    // field.
                    val job2 = sdCardFragment.copyJob
                    if (job2 != null) {
                        job2.cancel(null)
                    }
                    sdCardFragment.copyJob = CoroutineLauncher.launch(sdCardFragment.lifecycleScope, Dispatchers.IO, CopyFilesCoroutine(sdCardFragment, null))
                    return
                }
                val title2 = sdCardFragment.getString(R.string.move_to)
                val action2 = ClearCallbackLambda(sdCardFragment)
                CopyFileDialog.callback = action2
                CopyFileDialog.title = title2
                val newDialog2 = CopyFileDialog()
                sdCardFragment.copyFileDialog = newDialog2
                newDialog2.show(sdCardFragment.getChildFragmentManager(), "")
                // This follows the same cancel-then-replace order as the copy path, so copyJob
                // holds only the latest copy or move job.
                val job3 = sdCardFragment.copyJob
                if (job3 != null) {
                    job3.cancel(null)
                }
                sdCardFragment.copyJob = CoroutineLauncher.launch(sdCardFragment.lifecycleScope, Dispatchers.IO, MoveFilesCoroutine(sdCardFragment, null))
                return
            }
            else -> {
                val dalriRelFragment = owner as DalriRelFragment
                val selectedFiles22 = dalriRelFragment.dalriRelViewModel.selectedFiles
                // Unlike the recent branch, this one sets isCopyMode to true and assigns the
                // selection without converting items. An empty selection does nothing.
                if (selectedFiles22.isNotEmpty()) {
                    dalriRelFragment.dalriRelViewModel.isSelectionMode.setValue(false)
                    val mainViewModel2 = dalriRelFragment.mainViewModel
                    mainViewModel2.filesToCopy = selectedFiles22
                    dalriRelFragment.mainViewModel.isCopyMode = true
                    // The static animTreeView is destroyed and cleared before navigation, as in
                    // the audios branch.
                    val imageView2 = DalriRelFragment.animTreeView
                    if (imageView2 != null) {
                        imageView2.destroy()
                    }
                    DalriRelFragment.animTreeView = null
                    dalriRelFragment.navigate(ActionOnlyNavDirections(R.id.action_dalriRelFragment_to_copy_nav_graph))
                    return
                }
                return
            }
        }
    }
}
