package app.ui.listeners2

import android.app.Activity
import app.cloud.DropBoxMetadata
import app.dropbox.callbacks.DropBoxMetadataRunnable
import app.events.ListenerGroup
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.dropbox.core.util.IOUtil

class DropBoxProgressListener(
    val fragment: Any,
    val metadata: Any,
) : ListenerGroup.Event, IOUtil.c_2 {

    override fun invoke(param: Any?) {
        // The listener has nothing to handle for this event.
        param as PlayerEventListener
    }

    override fun a(l: Long) {
        val fragment = fragment as DropBoxFragment
        val metadata = metadata as DropBoxMetadata
        // activity is null once the fragment is detached; the progress value is then dropped.
        val activity: Activity? = fragment.activity
        if (activity != null) {
            // Progress reaches the fragment only through the UI thread.
            activity.runOnUiThread(DropBoxMetadataRunnable(l, fragment, metadata))
        }
    }
}
