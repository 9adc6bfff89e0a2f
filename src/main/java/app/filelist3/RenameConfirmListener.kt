/*
 * Takes a new name from a rename dialog, shows the loading dialog, then runs renameItemCoroutine
 * on a background dispatcher.
 */
package app.filelist3

import androidx.lifecycle.lifecycleScope
import app.cloud.FileEntry
import com.melvalio.example.presentation.ftpserver.FTPServerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RenameConfirmListener(
    private val fragment: FTPServerFragment,
    private val items: List<FileEntry>
) : (String) -> Unit {

    override fun invoke(newName: String) {
        fragment.loadingDialog.show()
        fragment.lifecycleScope.launch(Dispatchers.Default) {

            // Only the first entry of items is renamed, and an empty list makes first() throw.
            renameItemCoroutine(fragment,items, newName)
        }
    }
}
