/*
 * Renames the first selected entry through the view model. The completion callback refreshes the
 * list and dismisses the loading dialog, and a toast appears on the main thread when the rename
 * reports failure.
 */
package app.filelist3

import android.widget.Toast
import app.cloud.FileEntry
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.ftpserver.FTPServerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun renameItemCoroutine(
    fragment: FTPServerFragment,
    items: List<FileEntry>,
    name: String
){

        fragment.viewModel.apply {
            val renamed = renameFile(
                items.first().name,
                name
            ) {
                fragment.refreshUi()
                withContext(Dispatchers.Main) {
                    fragment.loadingDialog.dismiss()
                }
            }
            if (!renamed) withContext(Dispatchers.Main) {
                // No toast appears if the fragment is detached and context is null.
                fragment.context?.let { Toast.makeText(it, R.string.failed_to_perform_action, Toast.LENGTH_SHORT).show() }
            }
        }

}
