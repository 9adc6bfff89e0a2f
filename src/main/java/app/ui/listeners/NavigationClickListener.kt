/*
 * Dispatches one click by kind to an action for one of seven screens: audios, documents, images,
 * internal storage, OneDrive and recent, with DalriRel taking any other kind. Audios, documents
 * and internal storage store a non-empty selection in their view model with an isCopy flag and
 * navigate to the copy or copy-move screen. Images defers to ImageActionHandler, and OneDrive
 * launches an upload job. Recent and DalriRel arm the shared delete dialog. A cast throws if the
 * kind does not match the fragment.
 */
package app.ui.listeners

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import com.afollestad.materialcab.attached.destroy
import app.extensions.launch
import app.extensions.withActivity
import app.images.ImageActionHandler
import app.onedrive.actions.DismissAndClearUploads
import app.onedrive.actions.DismissAndReportError
import app.onedrive.actions.ShowCopyMoveDialogAction
import app.onedrive.actions.UploadInputStreamCoroutine
import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.dialog.DeleteFileDialog
import com.melvalio.example.presentation.documents.DocumentsFragment
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.melvalio.example.presentation.recent.RecentFragment
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import recent.callbacks.RecentDeleteConfirmed
import app.dalrirel.DeleteOrTrashLambda

class NavigationClickListener(private val fragment: Fragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val audiosFragment = fragment as AudiosFragment
                val selected2 = audiosFragment.selectionState().selectedItems
                if (selected2.isNotEmpty()) {
                    audiosFragment.selectionState().isSelectionVisible.value = false
                    audiosFragment.mainViewModel().copyItems = selected2
                    // Audios marks the selection as a copy, while the documents and internal
                    // storage branches below set isCopy to false before the same kind of
                    // navigation.
                    audiosFragment.mainViewModel().isCopy = true
                    AudiosFragment.pendingOperation?.destroy()
                    AudiosFragment.pendingOperation = null
                    audiosFragment.navigate(
                        ActionOnlyNavDirections(R.id.action_audiosFragment_to_copy_nav_graph)
                    )
                }
            }

            1 -> {
                val documentsFragment = fragment as DocumentsFragment
                val selected3 = documentsFragment.selectionState().selectedItems
                if (selected3.isNotEmpty()) {
                    documentsFragment.selectionState().isSelectionVisible.value = false
                    documentsFragment.mainViewModel().copyItems = selected3
                    documentsFragment.mainViewModel().isCopy = false
                    DocumentsFragment.pendingOperation?.destroy()
                    DocumentsFragment.pendingOperation = null
                    documentsFragment.navigate(
                        ActionOnlyNavDirections(R.id.action_documentsFragment_to_copy_nav_graph)
                    )
                }
            }

            2 -> {
                // The bare cast smart-casts the private val fragment, so the following lines see
                // an ImagesFragment without another cast.
                fragment as ImagesFragment
                val imagesFragment2 = fragment
                // withActivity pairs the fragment with an ImageActionHandler built on that same
                // fragment.
                withActivity(imagesFragment2, ImageActionHandler(imagesFragment2))
            }

            3 -> {
                // Unlike the documents branch, this one does not hide the selection before
                // navigating.
                fragment as InternalStorageFragment
                val storageFragment = fragment
                val selected4 = storageFragment.selectionState().selected()
                if (selected4.isNotEmpty()) {
                    storageFragment.mainViewModel().copyFiles = selected4
                    storageFragment.mainViewModel().isCopy = false
                    storageFragment.pendingOperation?.destroy()
                    storageFragment.pendingOperation = null
                    storageFragment.navigate(
                        ActionOnlyNavDirections(R.id.action_internalStorageFragment_to_copyMoveFragment)
                    )
                }
            }

            4 -> {
                fragment as OneDriveFragment
                // Cancels any earlier upload job first, so fragment.job only ever holds the newest
                // launch.
                fragment.job?.cancel()
                // Launches on Dispatchers.IO within lifecycleScope, so the job is cancelled when
                // the fragment's lifecycle is destroyed; UploadInputStreamCoroutine gets null as
                // its second argument.
                fragment.job = launch(
                    fragment.lifecycleScope,
                    Dispatchers.IO,
                    ShowCopyMoveDialogAction(fragment),
                    UploadInputStreamCoroutine(fragment, null),
                    DismissAndClearUploads(fragment),
                    DismissAndReportError(fragment)
                )
            }

            5 -> {
                fragment as RecentFragment
                val recentFragment = fragment
                val selectedItems2 = recentFragment.adapter?.getSelectedFiles()
                // The adapter may be null, and isNullOrEmpty treats that null result the same as
                // an empty selection, so no dialog opens in either case.
                if (!selectedItems2.isNullOrEmpty()) {
                    DeleteFileDialog.callback = RecentDeleteConfirmed(recentFragment, selectedItems2)
                    DeleteFileDialog().show(recentFragment.childFragmentManager, "Delete Dialog")
                }
            }

            else -> {
                fragment as DalriRelFragment
                // The selection comes from the view model's zipItems, not from a selection state.
                val selectedItems3 = fragment.mainViewModel().zipItems
                if (selectedItems3.isNotEmpty()) {
                    // As in the recent branch, the callback is set statically on DeleteFileDialog
                    // before a new dialog is shown.
                    DeleteFileDialog.callback =
                        DeleteOrTrashLambda(fragment, selectedItems3)
                    DeleteFileDialog().show(fragment.childFragmentManager, "Delete Dialog")
                }
            }
        }
    }
}
