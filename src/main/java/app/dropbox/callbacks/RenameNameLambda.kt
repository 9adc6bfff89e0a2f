/*
 * Takes a new name and launches renameItems on Dispatchers.IO in the fragment's lifecycleScope, so
 * the work is cancelled when that lifecycle is destroyed.
 */
package app.dropbox.callbacks

import androidx.lifecycle.lifecycleScope
import app.ui.base.FileItem
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RenameNameLambda(
    private val fragment: DropBoxFragment,
    private val files: ArrayList<FileItem>
) : (String) -> Unit {
    override fun invoke(newName: String) {
        fragment.lifecycleScope.launch(
            Dispatchers.IO
        ) {
            renameItems(files, newName, fragment)
        }
    }
}
