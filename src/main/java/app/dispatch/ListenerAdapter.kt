/*
 * Serves both as a swipe-to-refresh listener and as an activity-result callback for a Boolean
 * permission answer. A granted or denied answer logs a matching analytics event through AppUtils
 * when the HomeFragment is attached to an activity. A refresh reloads a DownloadFragment's
 * downloads.
 */
package app.dispatch

import android.util.Log
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activity.AppUtils
import com.melvalio.example.presentation.downloads.DownloadFragment
import com.melvalio.example.presentation.home.HomeFragment

/**
 * type is not read: onActivityResult() and onRefresh() cast target to HomeFragment and
 * DownloadFragment.
 */
class ListenerAdapter(private val target: Any?, private val type: Int) :
    SwipeRefreshLayout.OnRefreshListener,
    androidx.activity.result.ActivityResultCallback<Boolean?> {

    override fun onActivityResult(isAllow: Boolean?) {
        val h = target as HomeFragment
        // isAllow is declared nullable, so a null result throws on this cast instead of counting
        // as a denial.
        if ((isAllow as Boolean)) {
            val activity = h.activity
            if (activity != null) {
                AppUtils.logFirebaseEvent(activity, "Notification_Allow", "")
            }
            // The debug log is written whether or not an activity was available for the event.
            Log.d("TAG_NOTF_PERM", "checkNotificationPermission: request granted result")
        } else {
            val activity = h.activity
            if (activity != null) {
                AppUtils.logFirebaseEvent(activity, "Notification_Deny", "")
            }
            Log.d("TAG_NOTF_PERM", "checkNotificationPermission: request decline result")
        }
    }

    override fun onRefresh() {
        val context = target as DownloadFragment
        context.refreshDownloads()
    }
}
