package app.download.callbacks

import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.downloads.DownloadFragment
import com.melvalio.example.presentation.search.SearchFragment
import app.model.FileItem2
import app.ui.base.FileItem
import java.io.File

/**
 * Posts a file-size update to the copy-file dialog of a download fragment (actionId 0)
 * or of a search fragment (otherwise).
 *
 * `actionId` selects the dispatch arm; `image` is cast by the arm.
 */
class FileSizeRunnable(
    val fragment: BaseFragment<*>,
    val value: Double,
    val image: Any,
    val actionId: Int,
) : Runnable {
    /**
     * The size is read from disk when this runs, not when the runnable is built. File.length()
     * gives 0 for a missing file rather than throwing.
     */
    override fun run() {
        if (actionId == 0) {
            val downloadFragment = fragment as DownloadFragment
            val item = image as FileItem2
            downloadFragment.copyFileDialog?.updateProgress(Pair(value, File(item.path).length()))
        } else {
            val searchFragment = fragment as SearchFragment
            val item = image as FileItem
            // item.path must be non-null here, otherwise the !! throws NullPointerException.
            searchFragment.copyFileDialog?.updateProgress(
                Pair(
                    value,
                    File(item.path!!).length()
                )
            )
        }
    }
}
