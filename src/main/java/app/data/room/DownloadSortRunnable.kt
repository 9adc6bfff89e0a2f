package app.data.room

import app.activity.makeGone
import app.activity.makeVisible
import app.model.FileItem2
import com.melvalio.example.presentation.downloads.DownloadFragment
import java.io.Serializable

/**
 * payload holds the full item list. folders is read only by the
 * list branch.
 */
class DownloadSortRunnable(
    val target: Any,
    val payload: Serializable,
    val folders: MutableList<*>,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            else -> {
                with(target as DownloadFragment) {
                    val allItems = payload as ArrayList<FileItem2>
                    val folderItems = folders as ArrayList<*>
                    adapter.submitList(allItems)
                    // The empty view follows folders, not the submitted list. An empty payload
                    // with folders present still hides it.
                    if (folderItems.isNotEmpty()) {
                        binding?.emptyLayout?.makeGone()
                    } else {
                        binding?.emptyLayout?.makeVisible()
                    }
                }
            }
        }
    }
}
