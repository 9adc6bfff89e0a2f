/*
 * Runs a deferred call selected by kind, casting both untyped arguments to that branch's types.
 * Kind 0 delivers counters to a task listener, and kinds 1 and 2 forward to SDK helpers. Kind 3
 * sets the copy dialog's name text, and any other value ends a media selection operation.
 */
package app.tasks2

import android.hardware.SensorEvent
import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import app.cloud.MediaItem
import app.counters.TaskCounters
import app.media.actions.DismissCopyDialogAction
import app.media.actions.RefreshModelAction
import com.applovin.sdk.AppLovinAd
import com.appsflyer.internal.AFi1gSDK
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.media.MediaFragment
import java.util.ArrayList

class MediaSelectionRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val wrapper = first as TaskListener.TaskHandlerWrapper
                wrapper.listener.onResult(second as TaskCounters?)
            }

            1 -> {
                com.applovin.impl.adview.b_2.n(first as com.applovin.impl.adview.b_2?, second as AppLovinAd?)
            }

            2 -> {
                AFi1gSDK.a(first as AFi1gSDK?, second as SensorEvent?)
            }

            3 -> {
                val dialog = first as CopyFileDialog
                val text = second as String
                // Nothing is set when the dialog has no binding or the binding has no name view.
                dialog.binding?.nameText?.text = text
            }

            else -> {
                val fragment = first as MediaFragment
                val selectedItems = second as ArrayList<MediaItem>
                // Selection mode is cleared before the refresh, and every item must have a
                // non-null path, or the map throws.
                fragment.mediaViewModel.isSelecting.setValue(false)
                fragment.mainViewModel.refreshFiles(selectedItems.map { it.path!! })
                fragment.withActivity(RefreshModelAction(fragment))
                MediaFragment.loadingAnimator?.destroy()
                MediaFragment.loadingAnimator = null
                fragment.withActivity(DismissCopyDialogAction(fragment))
                // Cancelling and then clearing the job leaves the fragment with no reference to
                // the finished work.
                fragment.job?.cancel(null)
                fragment.job = null
            }
        }
    }
}
