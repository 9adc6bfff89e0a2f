/*
 * Forwards Dropbox transfer progress to the UI thread for one fragment and file, and its
 * player-event role does nothing beyond the cast.
 */
package app.ui.listeners2

import android.app.Activity
import com.dropbox.core.v2.files.FileMetadata
import app.dropbox.callbacks.DropBoxMetadataRunnable
import androidx.media3.common.util.ListenerSet
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.dropbox.core.util.IOUtil

class DropBoxProgressListener(
    val fragment: Any,
    val metadata: Any,
) : ListenerSet.Event<Any>, IOUtil.ProgressListener {

    override fun invoke(param: Any) {
        // The listener has nothing to handle for this event.
        param as androidx.media3.common.Player.Listener
    }

    override fun onProgress(l: Long) {
        val fragment = fragment as DropBoxFragment
        val metadata = metadata as FileMetadata
        val activity: Activity? = fragment.activity
        // A fragment no longer attached has no activity, so that progress update is dropped rather
        // than posted.
        if (activity != null) {
            activity.runOnUiThread(DropBoxMetadataRunnable(l, fragment, metadata))
        }
    }
}
