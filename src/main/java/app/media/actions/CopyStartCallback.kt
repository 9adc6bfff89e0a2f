/*
 * Starts the copy flow once a yes/no result arrives. On true it builds a progress dialog with a
 * localized label, replaces any earlier job, and launches a background scan of the given files. On
 * false it does nothing.
 */
package app.media.actions

import androidx.lifecycle.lifecycleScope
import app.cloud.MediaItem
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.media.MediaFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CopyStartCallback(
    private val fragment: MediaFragment,
    private val files: ArrayList<MediaItem>
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            val label: String = fragment.getString(R.string.securing_files)
            fragment.copyDialog = CopyFileDialog.newInstance(label, CopyDialogCallback(fragment))
            // Cancel the old job before its reference is overwritten, or it would keep running
            // with no handle left to stop it.
            fragment.copyJob?.cancel()

            // lifecycleScope cancels this job when the fragment's lifecycle is destroyed, and
            // Dispatchers.IO keeps the scan off the main thread.
            fragment.copyJob = fragment.lifecycleScope.launch(
                Dispatchers.IO,
                block = { ScanFilesCoroutine(fragment, files).scan() }
            )
        }
    }
}
