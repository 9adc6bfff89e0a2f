/*
 * Moves a recent-files selection into the safe folder after a confirmation dialog. The work runs
 * on the IO dispatcher. Each item goes through RecentFragment.handleItemClick. The items whose
 * files no longer exist are then removed from the recent store. Only after that are the selection
 * menu and action mode cleared, on the main thread.
 */
package app.recent

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.activity.makeGone
import app.cloud.RecentItem
import app.model.FileCategory
import com.afollestad.materialcab.attached.destroy
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.recent.RecentFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recent.callbacks.RecentDeleteCoroutine
import java.io.File

/**
 * Recent's "safe folder": once confirmed, each selected file moves into the safe folder
 * (RecentFragment.handleItemClick: AppUtils.hideFile, recorded through ScanSafeFolderCallback);
 * the moved files leave the recent store and the selection ends.
 */
class RecentSafeClickListener(
    private val fragment: RecentFragment,
    private val selection: ArrayList<RecentItem>?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (selection.isNullOrEmpty()) return
        ConfirmationDialog.newInstance(
            fragment.getString(R.string.safe_folder),
            fragment.getString(R.string.are_you_sure_to_add_these_files_to_safe_folder)
        ) { yes -> if (yes) secure(selection) }.show(fragment.childFragmentManager, "")
    }

    private fun secure(items: ArrayList<RecentItem>) {
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            for (item in items) {
                // An item type that names no FileCategory constant falls back to DOCUMENT instead
                // of throwing.
                val category = runCatching { FileCategory.valueOf(item.type) }.getOrDefault(FileCategory.DOCUMENT)
                RecentFragment.handleItemClick(fragment, item, category)
            }
            // Only files that are gone from their path are removed, so a file that failed to move
            // stays listed.
            RecentDeleteCoroutine(fragment.recentViewModel, ArrayList(items.filter { !File(it.path).exists() })).run()
            // Views and the action mode are touched only on the main thread.
            withContext(Dispatchers.Main) {
                fragment.searchBinding?.selectionMenuLayout?.root?.makeGone()
                fragment.actionMode?.destroy()
                fragment.actionMode = null
            }
        }
    }
}
