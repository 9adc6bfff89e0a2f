package app.internalstorage.callbacks

import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.FileItem2

// Collects the paths of the selected items, then finishes the selection on the main thread
class SelectionActionCoroutine(
    private val fragment: InternalStorageFragment,
    private val items: List<FileItem2>
) {
    /**
     * Path collection runs on the caller's dispatcher; only the finishing step moves to Main.
     */
    suspend fun run() {
        val pathHolder = ArrayList<String>()
        // All items add to one shared list, so paths collect in item order.
        items.forEach { item ->
            fragment.collectFilePaths(item.path, pathHolder)
        }
        withContext(Dispatchers.Main) { FinishSelectionCoroutine(fragment, pathHolder).run() }
    }
}
