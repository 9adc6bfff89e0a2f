/*
 * Handles the answer of a delete confirmation: false does nothing, and true starts
 * deleteSelectedItems on a background dispatcher.
 */
package app.filelist3

import androidx.lifecycle.lifecycleScope
import app.cloud.FileEntry
import com.melvalio.example.presentation.ftpserver.FTPServerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteConfirmListener(
    private val fragment: FTPServerFragment,
    private val items: ArrayList<FileEntry>
) : (Boolean) -> Unit {

    override fun invoke(proceed: Boolean) {
        if (!proceed) return
        // lifecycleScope cancels the deletion if the fragment's lifecycle is destroyed.
        fragment.lifecycleScope.launch(Dispatchers.Default) {
            deleteSelectedItems(items, fragment)
        }
    }

}
