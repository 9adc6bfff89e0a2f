package recent.callbacks

import app.cloud.RecentItem
import android.util.Log
import com.melvalio.example.presentation.recent.RecentFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.activity.withActivity
import java.io.File

/**
 * Renames the first item of files on disk, then updates that item's name and path and stores it
 * again.
 */
class RecentRenameCoroutine(
    private val fragment: RecentFragment,
    private val oldFile: File,
    private val newName: String,
    private val files: ArrayList<RecentItem>
) {
    suspend fun run() {
        // Only the first item is renamed; an empty list throws NoSuchElementException.
        val filePath = files.first().path
        val file = File(filePath)
        val src = file
        val parentPath = src.parentFile?.absolutePath
        val extension = oldFile.extension
        // The extension comes from oldFile, so renaming "a.pdf" to "b" gives "b.pdf" in the same
        // folder; a name without one (a folder) stays as typed.
        val newFilePath = if (extension.isEmpty()) newName else "$newName.$extension"
        val dest = File(parentPath, newFilePath)

        // Nothing is renamed or stored if the source file is missing.
        if (src.exists()) {
            if (!src.renameTo(dest)) return
            // Update the renamed item on the main thread and store it again
            withContext(Dispatchers.Main) {
                // delay suspends rather than blocks, so the main thread stays responsive during
                // the wait.
                delay(200)
                val list = files
                val fileName = newName
                list.first().apply {
                    // name keeps newName without the extension, while path includes it.
                    name = fileName
                    path = dest.absolutePath
                }
                Log.d(
                    "TAG",
                    StringBuilder("initMoreClicks: ").append(list.first().id).append(' ').append(list.first().name).toString()
                )

                // The same renamed entry is passed to both updateItems and insert.
                fragment.recentViewModel.updateItems(arrayListOf(list.first()))
                fragment.recentViewModel.insert(listOf(list.first()))
                fragment.withActivity(RecentActivityReady(fragment))
            }
        }
    }
}
