/*
 * Routes one click to one of seven actions chosen by actionType, and casts owner to the fragment
 * or binding that branch expects, so a mismatched pair fails only when the view is clicked. The
 * Documents and DalriRel branches take the fragment's selection, hand it on, then destroy and null
 * the screen's static selection cab. The Recent and DalriRel branches write
 * mainViewModel.pendingFiles and isCopyMode before navigating to the copy graph. The OneDrive
 * branch replaces the fragment's taskJob, so the fragment holds only the newest launch.
 */
package app.documents.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import app.activity.CoroutineLauncher
import app.activity.makeGone
import app.activity.runFileTask
import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import app.binding.MainActivityBinding
import app.internalstorage.callbacks.SelectionActionCoroutine
import app.onedrive.actions.BindViewsSelectionCoroutine
import app.onedrive.actions.DismissAndClearSelection
import app.onedrive.actions.DismissAndReportFailure
import app.onedrive.actions.ShowCopyMoveDialog
import app.sdcard.ShowCreateFolderAction
import com.melvalio.example.presentation.documents.DocumentsFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.melvalio.example.presentation.recent.RecentFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * owner is typed Any because each actionType needs a different type; only the casts in onClick tie
 * the two together.
 */
class ActionClickListener(
    private val owner: Any,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                val fragment = owner as DocumentsFragment
                val selection = fragment.viewModel.selectedFiles
                // An empty selection does nothing, and the cab is kept.
                if (selection.size > 0) {
                    fragment.viewModel.selectionMode.i(false)
                    // Only paths are passed: three selected items give a presized ArrayList of
                    // three path strings. With no activity the task is skipped, but the cab below
                    // is still destroyed.
                    fragment.activity?.let { activity -> runFileTask(activity, selection.mapTo(ArrayList(selection.size)) { it.path }) }
                    // The shared static selectionCab is destroyed and then dropped,
                    // so the next selection starts without one.
                    DocumentsFragment.selectionCab?.destroy()
                    DocumentsFragment.selectionCab = null
                }
            }
            1 -> {
                val binding = owner as MainActivityBinding
                binding.selectionMenuLayout.root.makeGone()
            }
            2 -> {
                val fragment = owner as InternalStorageFragment
                val selected = fragment.adapter.selectedItems()
                // The adapter's selection is read at click time and passed on without an emptiness
                // check.
                sj.e_2.b(fragment.lifecycleScope, sj.s0_2.b, SelectionActionCoroutine(fragment, selected, null), 2)
            }
            3 -> {
                val fragment = owner as OneDriveFragment
                // The old taskJob is used once more here before the field is overwritten, so the
                // fragment keeps only the newest job.
                fragment.taskJob?.a(null)
                fragment.taskJob =
                    CoroutineLauncher.launch(
                        fragment.lifecycleScope,
                        sj.s0_2.b,
                        ShowCopyMoveDialog(fragment),
                        BindViewsSelectionCoroutine(fragment, null),
                        DismissAndClearSelection(fragment),
                        DismissAndReportFailure(fragment)
                    )
            }
            4 -> {
                val fragment = owner as RecentFragment
                val selection = fragment.adapter?.selectedItems()
                // The adapter may be null, and an empty list is ignored, so navigation needs at
                // least one selected item.
                if (selection != null && selection.isNotEmpty()) {
                    fragment.mainViewModel.pendingFiles = selection.mapTo(ArrayList(selection.size)) { it.toDocumentItem() }
                    fragment.preferencesHelper?.destroy()
                    fragment.preferencesHelper = null
                    // pendingFiles and isCopyMode are both set before navigateTo, so both are in
                    // place when navigation begins.
                    fragment.mainViewModel.isCopyMode = true
                    fragment.navigateTo(ActionOnlyNavDirections(R.id.action_recentFragment_to_copy_nav_graph))
                }
            }
            5 -> {
                val fragment = owner as SdCardFragment
                fragment.withActivity(ShowCreateFolderAction(fragment))
            }
            else -> {
                // Every actionType outside 0 to 5 lands here, so an unexpected value is cast to
                // DalriRelFragment.
                val fragment = owner as DalriRelFragment
                val selection = fragment.viewModel.selectedFiles
                if (selection.isNotEmpty()) {
                    fragment.viewModel.selectionMode.i(false)
                    // Unlike the Recent branch, the list is stored without conversion, so
                    // pendingFiles and viewModel.selectedFiles point to the same list object.
                    fragment.mainViewModel.pendingFiles = selection
                    fragment.mainViewModel.isCopyMode = true
                    DalriRelFragment.selectionCab?.destroy()
                    DalriRelFragment.selectionCab = null
                    fragment.navigateTo(ActionOnlyNavDirections(R.id.action_dalriRelFragment_to_copy_nav_graph))
                }
            }
        }
    }
}
