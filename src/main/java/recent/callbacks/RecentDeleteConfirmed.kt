/*
 * Handles the answer to a delete confirmation. Either answer creates a CopyFileDialog titled with
 * the deleting-files text, cancels any earlier delete job and starts a new one on the IO
 * dispatcher in the fragment's lifecycle scope. A true answer runs recentDeleteFiles with a cancel
 * callback, and a false answer runs recentDeleteFilesFallback with a dismiss callback.
 */
package recent.callbacks

import androidx.lifecycle.lifecycleScope
import app.cloud.RecentItem
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.recent.RecentFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecentDeleteConfirmed(
    private val fragment: RecentFragment,
    private val files: ArrayList<RecentItem>
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            fragment.copyFileDialog = CopyFileDialog.newInstance(
                fragment.getString(R.string.deleting_files), RecentDeleteDialogCancel(fragment))
            // The stored job is cancelled first, so only the newest delete keeps running; the new
            // Job replaces it in deleteJob.
            fragment.deleteJob?.cancel()
            fragment.deleteJob =
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    recentDeleteFiles(
                        fragment,
                        files
                    )
                }
        } else {
            fragment.copyFileDialog = CopyFileDialog.newInstance(
                fragment.getString(R.string.deleting_files), RecentDeleteDialogDismiss(fragment))
            fragment.deleteJob?.cancel()
            fragment.deleteJob =
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    recentDeleteFilesFallback(
                        fragment,
                        files
                    )
                }
        }
    }
}
