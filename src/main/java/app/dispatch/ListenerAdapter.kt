package app.dispatch

import android.util.Log
import androidx.media3.common.q_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activity.AppUtils
import app.util.ListenerSet
import com.melvalio.example.presentation.downloads.DownloadFragment
import com.melvalio.example.presentation.home.HomeFragment

/**
 * type affects only invoke(). a() and c() ignore it and cast target to HomeFragment and
 * DownloadFragment.
 */
class ListenerAdapter(private val target: Any?, private val type: Int) : ListenerSet.Event,
    com.applovin.exoplayer2.l.p_2.a_2,
    SwipeRefreshLayout.f_2,
    androidx.activity.result.b_2 {

    override fun a(isAllow: Any?) {
        val h = target as HomeFragment
        // A null result fails the cast instead of counting as a denial.
        if ((isAllow as Boolean)) {
            val activity = h.activity
            // The analytics event is logged only while the fragment has an activity. The Log line
            // runs either way.
            if (activity != null) {
                AppUtils.logEvent(activity, "Notification_Allow", "")
            }
            Log.d("TAG_NOTF_PERM", "checkNotificationPermission: request granted result")
        } else {
            val activity = h.activity
            if (activity != null) {
                AppUtils.logEvent(activity, "Notification_Deny", "")
            }
            Log.d("TAG_NOTF_PERM", "checkNotificationPermission: request decline result")
        }
    }

    override fun c() {
        val context = target as DownloadFragment
        context.refreshDownloads()
    }

    override fun invoke(ctx: Any?) {
        // Type 0 forwards the tracks; every other type goes to the static helper.
        when (type) {
            0 -> {
                val cn = target as PlaybackInfo
                val listener = ctx as q_2.c_2
                listener.i0(cn.trackSelectorResult.tracks)
            }

            else -> com.applovin.exoplayer2.a.a_2.m(
                target as com.applovin.exoplayer2.a.b_2.a_2,
                ctx as com.applovin.exoplayer2.a.b_2
            )
        }
    }
}
