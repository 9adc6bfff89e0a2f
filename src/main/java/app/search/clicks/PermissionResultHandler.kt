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
        // A denied permission leaves the dialog and job untouched.
        if (granted) {
            // Assigned before launch, because the coroutine shows fragment.dialog.
            fragment.dialog =
                CopyFileDialog.newInstance(
                    title = fragment.getString(R.string.securing_files),
                    onCancel = CancelJobAction(
                        fragment
                    )
                )

            // Any earlier run is cancelled first, so copyJob only holds the newest job.
            fragment.copyJob?.cancel(null)
            fragment.copyJob =
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.secureSelectedItems(items)

                }
        }

    }
}
