/*
 * Dispatches a deferred call by kind, casting the two untyped arguments per branch. Kind 0 reports
 * finished counters to a task listener, kind 1 checks a pending state, kind 2 forwards a native ad
 * load error to an SDK helper, kind 3 loads a folder path, and any other value attaches the doc
 * viewer's scroll handle.
 */
package app.tasks2

import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import app.cloud.FolderItem
import app.counters.TaskCounters
import app.datastore.CallbackLoaders
import app.docviewer.DocViewerScrollCallback
import app.state.PendingState
import com.applovin.impl.sdk.AppLovinError
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener
import com.melvalio.example.presentation.docviewer.DocViewerFragment

class DocViewerRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val wrapper = first as TaskListener.TaskHandlerWrapper
                val counters = second as TaskCounters
                // Waits until pending writes to the counters are visible
                synchronized(counters) {}
                wrapper.listener.onFinished(counters)
            }

            1 -> {
                val state = first as PendingState
                // A state that is not done must still have a delegate, or checkNotNull throws
                // IllegalStateException; a done state skips the check.
                if (!state.isDone()) {
                    checkNotNull(state.delegate)
                }
            }

            2 -> {
                com.applovin.impl.sdk.utils.l_2.n(first as AppLovinNativeAdLoadListener?, second as AppLovinError?)
            }

            3 -> {
                CallbackLoaders.from(first as FragmentActivity).load((second as FolderItem).path)
            }

            else -> {
                val fragment = first as DocViewerFragment
                val layout = second as RelativeLayout
                // Attach the scroll handle to the layout
                fragment.scrollHandle?.setupLayout(layout, DocViewerScrollCallback(fragment))
            }
        }
    }
}
