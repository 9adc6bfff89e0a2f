/*
 * Runs one of five actions when posted, picked by kind. Kind 0 forwards a set of table names to
 * every observer wrapper held by a tracker, except ClickObserver entries. The remaining kinds hand
 * the target and argument to b_2, l_2, a loader restart or FirebaseMessaging.
 */
package app.data.room

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.cloud.FolderItem
import app.loader.CallbackLoaders
import com.applovin.impl.sdk.a.b_2
import com.applovin.impl.sdk.utils.l_2
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging

class MixedTaskRunnable(
    val kind: Int,
    val target: Any,
    val argument: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val observer = target as OnFragmentClickD
                val tables = argument as Array<String>
                with(observer.tracker) {
                    // The wrappers receive a fresh copy of the array, so later changes to the
                    // caller's array do not reach them.
                    val copy = tables.copyOf()
                    // The map's lock is held for the whole loop, so code that adds or removes
                    // entries under the same lock waits until all wrappers are notified.
                    synchronized(observerMap) {
                        for ((key, wrapper) in observerMap) {
                            if (key !is OnFragmentClickD.ClickObserver) {
                                wrapper.notifyTables(copy)
                            }
                        }
                    }
                }
            }

            1 -> b_2.c(target as b_2, argument as WebView)
            2 -> l_2.J(target as AppLovinAdVideoPlaybackListener, argument as AppLovinAd)
            3 -> {
                val activity = target as FragmentActivity
                val item = argument as FolderItem
                // The loader bound to the activity is restarted with the folder's path as its key
                // or input.
                CallbackLoaders.forActivity(activity).restart(item.path)
            }

            else -> FirebaseMessaging.e(target as FirebaseMessaging, argument as TaskCompletionSource<*>)
        }
    }
}
