/*
 * Receives the new name and runs the rename on the IO dispatcher inside the fragment's lifecycle
 * scope, so the work is cancelled when that lifecycle ends.
 */
package app.internalstorage.callbacks

import androidx.lifecycle.lifecycleScope
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.FileItem2
import java.io.File

class RenameFilesAction(
    private val fragment: InternalStorageFragment,
    private val items: List<FileItem2>,
    private val file: File
) : (String) -> Unit {

    override fun invoke(name: String) {
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            RenameFilesCoroutine(items, name, file, fragment).run()
        }
    }
}
