/*
 * Routes a click to one of several actions chosen by a fixed integer id, casting the untyped owner
 * to the screen or binding that action needs. Ids 0 to 5 cover document compression, Google Drive
 * upload, internal copy or move, OneDrive delete, hiding a selection menu and an SD card copy job,
 * and every other id shows an interstitial. The id and owner type must agree, because each branch
 * casts with as and throws ClassCastException on a mismatch.
 */
package app.documents.handlers

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.activity.CoroutineLauncher
import app.activity.makeGone
import app.ads.AdManager
import app.binding.SelectionMenuBinding
import app.internalstorage.callbacks.CopyReplaceCallback
import app.internalstorage.callbacks.MoveReplaceCallback
import app.internalstorage.callbacks.MoveToCallback
import app.internalstorage.callbacks.ResetJobAndReloadCallback
import app.onedrive.actions.SelectionConfirmListener
import app.sdcard.DownloadGoogleDriveAction
import app.sdcard.ResetFileListAction
import app.sdcard.ShowCopyDialog
import app.sdcard.ShowFailureAction
import app.utils.ToastUtils
import app.dalrirel.RefreshOnResultLambda
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.documents.DocumentsFragment
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * One class serves many screens, so owner is typed Any and its pairing with actionId is fixed when
 * the listener is built.
 */
class ActionClickListener2(
    val owner: Any,
    val actionId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                val fragment = owner as DocumentsFragment
                val items = fragment.mainViewModel.selectedDocuments
                // With an empty selection the click does nothing and gives no feedback.
                if (items.isNotEmpty()) {
                    // Title, message and callback are assigned on ConfirmationDialog itself rather
                    // than on an instance, so they are shared by every dialog of that type and
                    // must be set right before show.
                    ConfirmationDialog.title = fragment.getString(R.string.confirmation)
                    ConfirmationDialog.message = fragment.getString(R.string.are_you_sure_to_compress_these_files)
                    // The callback is built with the selection list as it is at click time.
                    ConfirmationDialog.callback = CompressConfirmCallback(fragment, items)
                    ConfirmationDialog().show(fragment.childFragmentManager, "")
                }
            }

            1 -> {
                val fragment = owner as GoogleDriveFragment
                Log.d(fragment.logTag, "bindViews: copyMovePaste 1")

                val wrapper = fragment.googleUploadWrapper
                // last() throws NoSuchElementException if the path stack is empty.
                val title = fragment.pathStack.last().title

                // Any selected file with a null path makes the !! throw before any upload starts.
                val uri = fragment.mainViewModel.selectedFiles
                    .map { it.path!! }
                    .toTypedArray()

                val folderId = fragment.mainViewModel.targetId

                wrapper.upload(title, uri, folderId)

                val session = wrapper.session()
                session.launch { session.getSession() }
                val vm = fragment.mainViewModel
                // Clearing before replacing also empties the old list objects, so any other holder
                // of those references sees them empty too.
                vm.selectedFiles.clear()
                vm.selectedFileItems.clear()
                vm.selectedFiles = arrayListOf()
                vm.selectedFileItems = arrayListOf()
                // reloadPending is already true when refresh() runs.
                vm.reloadPending = true
                fragment.refresh()
            }

            2 -> {
                val fragment = owner as InternalStorageFragment
                Log.d(fragment.logTag, "bindViews: copyMovePaste 0")
                // Nothing happens unless the current folder is a directory this process can write
                // to.
                if (fragment.currentDir.isDirectory && fragment.currentDir.canWrite()) {
                    if (fragment.internalStorageViewModel.isCopyMode) {
                        // The copy dialog is created and stored on fragment.copyDialog with its
                        // callback and title, but it is not shown here.
                        CopyFileDialog.callback = ResetJobAndReloadCallback(fragment)
                        CopyFileDialog.title = fragment.getString(R.string.copy_to)
                        fragment.copyDialog = CopyFileDialog()
                        // The name clash check runs only for a single item; with several selected
                        // items, copying starts at once even if some names already exist.
                        if (fragment.internalStorageViewModel.selectedItems.size == 1) {
                            val selectedItem =
                                fragment.internalStorageViewModel.selectedItems.first()
                            // For example, copying a.txt into a folder that already holds a.txt
                            // shows the replace prompt with CopyReplaceCallback; otherwise
                            // startCopy() runs directly.
                            if (File(fragment.currentDir.absolutePath, selectedItem.title).exists()) {
                                ConfirmationDialog.title = fragment.getString(R.string.duplicate_confirmation)
                                ConfirmationDialog.message =
                                    fragment.getString(R.string.file_already_exist_and_will_be_replaced)
                                ConfirmationDialog.callback = CopyReplaceCallback(fragment)
                                ConfirmationDialog().show(fragment.childFragmentManager, "")
                            } else {
                                fragment.startCopy()
                            }
                        } else {
                            fragment.startCopy()
                        }
                    } else {
                        // The move path mirrors the copy path, using MoveToCallback, the move
                        // title, MoveReplaceCallback and startMove().
                        CopyFileDialog.callback = MoveToCallback(fragment)
                        CopyFileDialog.title = fragment.getString(R.string.move_to)
                        fragment.copyDialog = CopyFileDialog()
                        if (fragment.internalStorageViewModel.selectedItems.size == 1) {
                            val selectedItem =
                                fragment.internalStorageViewModel.selectedItems.first()
                            if (File(fragment.currentDir.absolutePath, selectedItem.title).exists()) {
                                ConfirmationDialog.title = fragment.getString(R.string.duplicate_confirmation)
                                ConfirmationDialog.message =
                                    fragment.getString(R.string.file_already_exist_and_will_be_replaced)
                                ConfirmationDialog.callback = MoveReplaceCallback(fragment)
                                ConfirmationDialog().show(fragment.childFragmentManager, "")
                            } else {
                                fragment.startMove()
                            }
                        } else {
                            fragment.startMove()
                        }
                    }
                }
            }

            3 -> {
                val fragment = owner as OneDriveFragment
                // A null adapter gives null items, which is handled the same as an empty
                // selection.
                val items = fragment.adapter?.getSelectedItems()
                if (items != null && items.isNotEmpty()) {
                    ConfirmationDialog.title = fragment.getString(R.string.delete_files)
                    ConfirmationDialog.message = fragment.getString(R.string.are_you_sure_to_delete_these_files)
                    ConfirmationDialog.callback = SelectionConfirmListener(fragment, items)
                    // The dialog tag "Delete Dialog" is the only tag set here; the other dialogs
                    // use an empty tag.
                    ConfirmationDialog().show(fragment.childFragmentManager, "Delete Dialog")
                } else {
                    // A fragment with no context gets no toast, so that click passes silently.
                    val appContext = fragment.context
                    if (appContext != null) {
                        ToastUtils.showToast(
                            appContext,
                            Toast.LENGTH_SHORT,
                            fragment.getString(R.string.select_item_to_delete)
                        )
                    }
                }
            }

            4 -> {
                val binding = owner as SelectionMenuBinding
                // Only the binding root is hidden; the selection state itself is left unchanged.
                binding.root.makeGone()
            }

            5 -> {
                val fragment = owner as SdCardFragment
                // currentDir is read again for each check and for the !! below, so it must not
                // become null in between.
                if (fragment.currentDir?.isDirectory == true) {
                    if (fragment.currentDir?.canWrite() == true) {
                        val target = fragment.currentDir!!
                        // The view model's file list must be non-null or the !! throws before the
                        // job starts.
                        val src = fragment.sdCardViewModel.fileList!!
                        // The previous load job is cancelled first so only the newest job is kept
                        // in fragment.loadJob.
                        fragment.loadJob?.cancel()
                        // The four action objects are handed to CoroutineLauncher in this order,
                        // with the view model's file list as source and the current directory as
                        // target.
                        fragment.loadJob = CoroutineLauncher.launch(
                            fragment.lifecycleScope,
                            Dispatchers.IO,
                            ShowCopyDialog(fragment),
                            DownloadGoogleDriveAction(src, fragment, target, null),
                            ResetFileListAction(fragment),
                            ShowFailureAction(fragment)
                        )
                    }
                }
            }

            else -> {
                // Any id not matched above, including negative ones, lands here and expects a
                // DalriRelFragment.
                val fragment = owner as DalriRelFragment
                // The ad id comes from a string resource, and requireActivity() throws
                // IllegalStateException if the fragment is not attached.
                AdManager.showInterstitial(
                    fragment.getString(R.string.zip_apk_category_int),
                    fragment.requireActivity(),
                    RefreshOnResultLambda(fragment)
                )
            }
        }
    }
}
