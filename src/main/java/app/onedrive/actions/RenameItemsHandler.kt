/*
 * Rename callback that starts ProcessFirstItemCoroutine with the typed name on the IO dispatcher
 * in the fragment's lifecycle scope.
 */
package app.onedrive.actions

import androidx.lifecycle.lifecycleScope
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.base.FileItem

class RenameItemsHandler(
    private val fragment: OneDriveFragment,
    private val items:ArrayList<FileItem>
) : (String) -> Unit {
    override fun invoke(newName: String) {
        // The job is tied to the fragment's lifecycle and stops when it ends.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            ProcessFirstItemCoroutine(items,newName,fragment).invoke()
        }
    }
}
