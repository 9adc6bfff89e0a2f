/*
 * Runs a deferred action chosen by taskId, casting the untyped target and extra to whatever the
 * chosen branch expects, so a mismatched pair fails at run time. Ids 2 and 3 pass both values to
 * external helpers, and any id outside 0 to 3 falls through to the trash branch.
 */
package app.viewer.tasks

import androidx.biometric.r
import androidx.lifecycle.viewModelScope
import com.applovin.impl.sdk.ad_2
import com.applovin.mediation.adapters.NimbusMediationAdapter
import com.applovin.sdk.AppLovinAd
import com.melvalio.example.presentation.imageviewer.ImageViewerFragment
import app.cloud.TrashFolderItem
import viewstate.ViewStateHolder
import animation.AnimationState
import java.lang.ref.WeakReference
import java.util.concurrent.Future
import jobs.TrashItemJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Runs one of several deferred actions, chosen by taskId.
class TaskRunner(
    val taskId: Int,
    val target: Any?,
    val extra: Any?
) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                r.a(target)
                throw NullPointerException()
            }

            1 -> {
                val holder = target as ViewStateHolder
                val future = extra as Future<*>?
                // Propagates a cancellation of the holder's state to the pending future.
                if (holder.state.value is AnimationState.StoppedState) {
                    // Passing true interrupts the future's thread if its task is already running.
                    future!!.cancel(true)
                }
            }

            2 -> {
                ad_2.b(target as ad_2?, extra as WeakReference<*>?)
            }

            3 -> {
                NimbusMediationAdapter.NimbusAdapterAdViewListener.a(
                    target as NimbusMediationAdapter.NimbusAdapterAdViewListener?,
                    extra as AppLovinAd?
                )
            }

            else -> {
                val fragment = target as ImageViewerFragment
                val item = extra as TrashFolderItem
                val viewModel = fragment.viewModel.value
                // The job gets the view model and the item and runs on Dispatchers.IO inside
                // viewModelScope, so it is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = TrashItemJob(viewModel, item, null))
            }
        }
    }
}
