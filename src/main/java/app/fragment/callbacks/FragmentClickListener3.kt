/*
 * Runs one screen's action when a view is clicked, choosing the screen and action by a fixed
 * integer. Some branches launch background work through CoroutineLauncher on the IO dispatcher,
 * passing four callbacks bound to the fragment. Others set static fields on a dialog class and
 * then show a new instance. The remaining branches toggle and rewire a selection toolbar or hand
 * off to folder creation. The dialog fields are companion state shared by every caller, so each
 * branch sets them immediately before show to keep content and callback matched.
 */
package app.fragment.callbacks

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.AppBarActionBarBinding
import app.binding.MainScreenBinding
import app.activity.CoroutineLauncher
import app.extensions.makeGone
import app.extensions.makeVisible
import app.extensions.withActivity
import app.googledrive.CopyMoveCompletionHandler
import app.googledrive.CopyMoveErrorHandler
import app.drive.CopyMoveTitleProvider
import app.drive.UploadGoogleFilesContinuation
import app.images.actions.ImageCompressCallback
import app.internalstorage.callbacks.DriveDownloadCoroutine
import app.internalstorage.callbacks.InternalStorageErrorHandler
import app.internalstorage.callbacks.LoadCompleteCallback
import app.internalstorage.callbacks.RenameActionClickListener
import app.internalstorage.callbacks.ShowCopyOrMoveDialogLambda
import app.internalstorage.callbacks.StorageActionClickListener
import app.media.actions.TrashOperationCallback
import app.onedrive.actions.OpenWithClickListener
import app.thumbnail.ToolbarClickListener
import app.dalrirel.CreateZipLambda
import com.melvalio.example.presentation.copymove.cloud.CopyMoveCloudFragment
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.dialog.DeleteFileDialog
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.media.MediaFragment
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.melvalio.example.presentation.sdcard.CreateFolderLambda
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers

/**
 * Shared click handler for several screens. actionId selects the branch, and the fragment must be
 * of the type that branch casts to, or the click throws ClassCastException. Any id outside 0..6 is
 * treated as DalriRelFragment.
 */
class FragmentClickListener3(
    val fragment: Fragment,
    val actionId: Int
) : View.OnClickListener {

    /**
     * The fragment cast happens on each click, not when the listener is built, so a mismatched
     * fragment and actionId only fails when the view is tapped.
     */
    override fun onClick(view: View) {
        when (actionId) {
            // Branch 0 makes the same refresh call that CloudRefreshAction wraps.
            0 -> { (fragment as CopyMoveCloudFragment).refresh() }
            1 -> {
                (fragment as GoogleDriveFragment).apply {
                    Log.d(logTag, "bindViews: copyMovePaste 0")
                    // The old job is cancelled before currentJob is replaced, so a repeated click
                    // restarts the work instead of leaving an untracked job running.
                    currentJob?.cancel()
                    currentJob = CoroutineLauncher.launch(
                        lifecycleScope, Dispatchers.IO,
                        CopyMoveTitleProvider(this),
                        UploadGoogleFilesContinuation(this, null),
                        CopyMoveErrorHandler(this), CopyMoveCompletionHandler(this)
                    )
                }
            }
            2 -> {
                (fragment as ImagesFragment).apply {
                    // With nothing selected the click does nothing and no dialog appears.
                    if (viewModel().selectedItems.isNotEmpty()) {
                        // The dialog reads its content from companion fields
                        ConfirmationDialog.title = getString(R.string.confirmation)
                        ConfirmationDialog.message =
                            getString(R.string.are_you_sure_to_compress_these_files)
                        ConfirmationDialog.callback = ImageCompressCallback(this)
                        ConfirmationDialog().show(childFragmentManager, "")
                    }
                }
            }
            3 -> {
                (fragment as InternalStorageFragment).apply {
                    // Only a directory that exists as a directory and is writable proceeds;
                    // otherwise the click is silently ignored.
                    if (currentDir.isDirectory && currentDir.canWrite()) {
                        val file = currentDir
                        // The !! throws NullPointerException when the view model has no item list.
                        val items = viewModel().items!!
                        // Cancelling here follows the same rule as branch 1: at most one job is
                        // held in currentJob.
                        currentJob?.cancel()
                        currentJob = CoroutineLauncher.launch(
                            lifecycleScope,
                            Dispatchers.IO,
                            ShowCopyOrMoveDialogLambda(this),
                            DriveDownloadCoroutine(items, this, file, null),
                            LoadCompleteCallback(this),
                            InternalStorageErrorHandler(
                                this
                            )
                        )
                    }
                }
            }
            4 -> {
                (fragment as MediaFragment).apply {
                    val selectedItems = viewModel().selectedItems
                    if (selectedItems.isNotEmpty()) {
                        // The callback captures this selection list, and the static field must be
                        // assigned before show so the new dialog reads the current callback.
                        DeleteFileDialog.callback = TrashOperationCallback(
                            this@apply, selectedItems
                        )
                        DeleteFileDialog().show(
                            this@apply.childFragmentManager,
                            "Delete Dialog"
                        )
                    }
                }
            }
            5 -> {
                with(fragment as OneDriveFragment) {
                    val actionRoot: MainScreenBinding? = this.binding
                    val root: View? = actionRoot?.appBar?.root
                    // A visible app bar is hidden. Every other case, including a null binding or
                    // an app bar that is gone or invisible, takes the show path.
                    if (root != null && root.visibility == View.VISIBLE) {
                        val actionRoot: MainScreenBinding? = this.binding
                        val root1: View? = actionRoot?.appBar?.root
                        if (root1 != null) {
                            root1.makeGone()
                        }
                    } else {
                        val actionRoot: MainScreenBinding? = this.binding
                        val root: View? = actionRoot?.appBar?.root
                        if (root != null) {
                            root.makeVisible()
                        }
                        val screenBinding: MainScreenBinding? = this.binding
                        val toolbar: AppBarActionBarBinding? = screenBinding?.appBar
                        // The toolbar is only rewired when the binding exists; otherwise the app
                        // bar is not shown and nothing is attached.
                        if (toolbar != null) {
                            val openWith: View = toolbar.txtSelectionOpenWith
                            openWith.makeGone()
                            val items = adapter?.getSelectedItems()
                            // Rename is allowed only for exactly one selected item. For example, 1
                            // selected shows it, while 0 or 3 hide it. A null adapter counts as
                            // not one.
                            val openSingle: Boolean =
                                items != null && items.size == 1
                            val rename: View = toolbar.txtSelectionRename
                            if (openSingle) {
                                rename.makeVisible()
                            } else {
                                rename.makeGone()
                            }
                            toolbar.root.setOnClickListener(
                                ToolbarClickListener(this, 4)
                            )
                            toolbar.txtSelectionSafe.makeGone()
                            toolbar.txtSelectionZip.makeGone()
                            // The Send and Rename listeners keep the items reference read at this
                            // click, so this branch must run again to give them a fresh one.
                            toolbar.txtSelectionSend.setOnClickListener(
                                StorageActionClickListener(
                                    2, items, this
                                )
                            )
                            // Open With was hidden above, but it still gets a listener.
                            openWith.setOnClickListener(
                                OpenWithClickListener()
                            )
                            rename.setOnClickListener(
                                RenameActionClickListener(
                                    2, this, items
                                )
                            )
                        }
                    }
                }
            }
            6 -> {
                (fragment as SdCardFragment).apply {
                    withActivity(CreateFolderLambda(this))
                }
            }
            else -> {
                (fragment as DalriRelFragment).apply {
                    val selectedItems = viewModel().selectedItems
                    // This follows the same confirmation flow as branch 2, but the callback zips
                    // the selection captured here instead of compressing images.
                    if (selectedItems.isNotEmpty()) {
                        ConfirmationDialog.title = getString(R.string.confirmation)
                        ConfirmationDialog.message =
                            getString(R.string.are_you_sure_to_compress_these_files)
                        ConfirmationDialog.callback = CreateZipLambda(
                            this,
                            selectedItems
                        )
                        ConfirmationDialog().show(childFragmentManager, "")
                    }
                }
            }
        }
    }
}
