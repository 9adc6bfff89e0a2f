/*
 * Handles a permission result. When it is granted, it builds a fresh copy dialog, cancels any
 * earlier search job, and launches secureSelectedItems for the items on the IO dispatcher within
 * the fragment's lifecycle scope.
 */
package app.search.clicks

import androidx.lifecycle.lifecycleScope
import app.ui.base.FileItem
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.search.SearchFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PermissionResultHandler(
    private val fragment: SearchFragment,
    private val items: ArrayList<FileItem>
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        // A denied permission does nothing: no dialog is built and any running job is left alone.
        if (granted) {
            // Assigned before launch, because the coroutine shows fragment.copyFileDialog.
            fragment.copyFileDialog =
                CopyFileDialog.newInstance(
                    title = fragment.getString(R.string.securing_files),
                    onCancel = CancelJobAction(
                        fragment
                    )
                )

            // Any earlier run is cancelled first, so searchJob only holds the newest job.
            fragment.searchJob?.cancel(null)
            // Because it runs in lifecycleScope, the job is also cancelled when the fragment's
            // lifecycle is destroyed.
            fragment.searchJob =
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.secureSelectedItems(items)

                }
        }

    }
}
