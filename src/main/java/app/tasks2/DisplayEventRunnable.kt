/*
 * Dispatches a deferred call by kind, casting the two untyped arguments for that branch. Kind 0
 * passes an event string to a task listener, kinds 1 to 3 forward to SDK helpers, kind 4 shows a
 * native ad in the media fragment, and any other value loads the given folder's path for the
 * activity.
 */
package app.tasks2

import androidx.fragment.app.FragmentActivity
import app.cloud.FolderItem
import app.datastore.CallbackLoaders
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener
import com.appsflyer.internal.AFi1kSDK
import com.melvalio.example.presentation.media.MediaFragment
import com.google.android.gms.ads.nativead.NativeAd

class DisplayEventRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (first as TaskListener.TaskHandlerWrapper).listener.onEvent(second as String?)
            1 -> com.applovin.impl.sdk.m_2.b(first as com.applovin.impl.sdk.m_2?, second as String?)
            2 -> com.applovin.impl.sdk.utils.l_2.e(first as AppLovinAdDisplayListener?, second as AppLovinAd?)
            3 -> AFi1kSDK.a(first as AFi1kSDK?, second as Runnable?)
            4 -> {
                val mediaFragment = first as MediaFragment
                val nativeAd = second as NativeAd
                mediaFragment.showNativeAd(nativeAd)
            }
            else -> {
                CallbackLoaders.from(first as FragmentActivity).load((second as FolderItem).path)
            }
        }
    }
}
