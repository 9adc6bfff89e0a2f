package app.internalstorage.callbacks

import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.FileItem2
import java.io.File

class RenameFilesCoroutine(
    private val items: List<FileItem2>,
    private val name: String,
    private val file: File,
    private val fragment: InternalStorageFragment
) {
    suspend fun run() {
        // Only the first item is renamed; an empty list throws NoSuchElementException.
        val oldFile = File(items.first().path)
        val parentFile = oldFile.parentFile
        // Keeps the extension of file, not oldFile: name "a" with file "x.txt" gives "a.txt" in
        // the old parent; a folder, or a file without one, takes the name as it is.
        val newFile = File(parentFile?.absolutePath, if (file.isDirectory || file.extension.isEmpty()) name else "$name.${file.extension}")
        if (oldFile.exists() && !newFile.exists()) {
            // The refresh runs whenever the rename is attempted, whatever renameTo returns.
            oldFile.renameTo(newFile)
            withContext(Dispatchers.Main) { RefreshAfterRenameCoroutine(fragment).run() }
        }
    }
}
