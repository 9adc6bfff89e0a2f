/*
 * Forwards each byte count from the Dropbox IO utility to the UI thread as a
 * DropBoxProgressRunnable with the fixed timestamp. A count is dropped when no activity is
 * attached.
 */
package app.dropbox.callbacks

import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.dropbox.core.util.IOUtil

class DropBoxProgressListener(
    private val fragment: DropBoxFragment,
    private val timestamp: Long
) : IOUtil.ProgressListener {
    override fun onProgress(bytes: Long) {
        fragment.activity?.runOnUiThread(
            DropBoxProgressRunnable(
                fragment,
                bytes,
                timestamp
            )
        )
    }
}
