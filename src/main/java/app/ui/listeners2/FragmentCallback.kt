package app.ui.listeners2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.events.ListenerGroup
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.google.android.gms.tasks.OnSuccessListener
import kotlin.jvm.functions.Function1

// kind selects which callback this instance was created for.
class FragmentCallback(
    val target: Any,
    val kind: Int,
) : ListenerGroup.Event, OnSuccessListener<Any?>, SwipeRefreshLayout.f_2 {

    override fun invoke(param: Any?) {
        // The listener has nothing to handle for this event.
        param as PlayerEventListener
    }

    /**
     * target must be a Function1; its result is discarded.
     */
    override fun onSuccess(param: Any?) {
        (target as Function1<Any?, Any?>).invoke(param)
    }

    override fun c() {
        // Only kind 2 reaches the Google Drive branch; any other kind requires a OneDriveFragment
        // target.
        when (kind) {
            2 -> {
                val fragment = target as GoogleDriveFragment
                // Reloads the top folder; last() throws on an empty folderStack.
                fragment.openFolder(fragment.folderStack.last().folderId)
            }

            // Refreshing the OneDrive list does nothing.
            else -> target as OneDriveFragment
        }
    }
}
