/*
 * Sends one copy-progress update to a fragment's copy dialog when run. It pairs the given progress
 * with the file's length as read at that moment. The kind flag picks the types that the untyped
 * arguments are cast to.
 */
package recent.callbacks

import app.cloud.RecentItem
import app.model.FileItem2
import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.recent.RecentFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment
import java.io.File
import kotlin.Pair

class CopyProgressTaskB(
    private val fragment: BaseFragment<*>,
    private val progress: Double,
    private val item: Any,
    private val kind: Int
) : java.lang.Runnable {

    override fun run() {
        // Kind 0 needs a RecentFragment and a RecentItem with a non-null path. Every other kind
        // needs an SdCardFragment and a FileItem2, or the cast throws.
        when (kind) {
            0 -> {
                val recentFragment = fragment as RecentFragment
                val image = item as RecentItem
                // No update is made while copyFileDialog is null.
                recentFragment.copyFileDialog?.updateProgress(
                    Pair(progress, File(image.path!!).length())
                )
            }

            else -> {
                val sdCardFragment = fragment as SdCardFragment
                val image = item as FileItem2
                sdCardFragment.copyFileDialog?.updateProgress(
                    Pair(progress, File(image.path).length())
                )
            }
        }
    }
}
