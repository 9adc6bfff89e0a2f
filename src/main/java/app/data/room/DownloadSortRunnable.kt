/*
 * Runs one of two actions when posted. For any kind other than 0, it fills a DownloadFragment's
 * adapter with a list of download items and then shows or hides the empty layout. The target,
 * payload and folders fields are stored untyped and cast only inside run, so a wrong type fails
 * when the task runs, not when it is built.
 */
package app.data.room

import app.activity.makeGone
import app.activity.makeVisible
import com.melvalio.example.presentation.downloads.DownloadFragment
import java.io.Serializable

class DownloadSortRunnable(
    val target: Any,
    val payload: Serializable,
    val folders: MutableList<*>,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val callback = target as QueryHost
                val sql = payload as String
                // No query callback is available here, so this always fails.
                throw NullPointerException()
            }

            else -> {
                with(target as DownloadFragment) {
                    val allItems = payload as ArrayList<DownloadListItem>
                    // The empty layout follows the folders list, not the submitted items, so a
                    // non-empty item list with an empty folder list still shows the empty layout.
                    val folderItems = folders as ArrayList<*>
                    adapter.submitList(allItems)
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
