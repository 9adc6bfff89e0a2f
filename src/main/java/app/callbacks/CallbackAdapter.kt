/*
 * Lets one object serve as four different callback types by storing an untyped target and casting
 * it to whatever the invoked callback needs. Each override works on its own and shares no state,
 * so the creator must pass a target of the type that callback casts to, or the cast fails. The
 * activity-result path handles the outcome of an in-app update flow for a splash fragment, and the
 * other three only forward to the target.
 */
package app.callbacks

import android.app.Activity
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import callbacks.UploadTask
import com.melvalio.example.presentation.splash.SplashFragment
import events.EventHub
import events.EventSource
import tasks.EventConsumer

// Adapts a single captured target to several callback interfaces.
class CallbackAdapter(@JvmField val target: Any) : EventConsumer, EventHub.Listener, UploadTask.ProgressListener,
    ActivityResultCallback<Any?> {

    /**
     * A non-OK result with update type 1 resumes ads (for example, a result code of
     * RESULT_CANCELED clears inAppUpdateAvailable and calls initAds), and any other type closes
     * the activity. An OK result changes state only for type 1.
     */
    override fun onActivityResult(result: Any?) {
        val fragment: SplashFragment = target as SplashFragment
        val act: ActivityResult = result as ActivityResult
        val code: Int = act.resultCode
        if (code != Activity.RESULT_OK) {
            com.applovin.impl.mediation.c.a.c_2.b(
                "checkInAppUpdated: Update flow failed! Result code: ",
                code,
                fragment.logTag
            )
            Log.d(fragment.logTag, "isInAppUpdatedAvailable: cancel")

            if (fragment.inAppUpdateType == 1) {
                fragment.inAppUpdateAvailable = false
                fragment.initAds()
            } else {
                Log.d(
                    fragment.logTag,
                    "isInAppUpdatedAvailable: result.resultCode $code"
                )
                val activity = fragment.activity
                activity?.finish()
            }
        } else {
            com.applovin.impl.mediation.c.a.c_2.b(
                "checkInAppUpdated: Update flow success! Result code: ",
                code,
                fragment.logTag
            )
            if (fragment.inAppUpdateType == 1) {
                fragment.inAppUpdateAvailable = false
                fragment.initAds()
                // The listener is registered only when appUpdateManager is already set.
                if (fragment.appUpdateManager != null) {
                    fragment.requireAppUpdateManager().registerListener(fragment.listener)
                }
            }
        }
    }

    /**
     * Any snapshot triggers an invalidate, and its contents are never read.
     */
    override fun onEvent(snapShot: EventSource.Snapshot) {
        (target as EventHub).owner.handler.invalidate()
    }

    /**
     * The target holds the error and the argument holds the dispatcher, so the stored exception is
     * reported to whichever dispatcher is passed in.
     */
    override fun accept(d: Any?) {
        val error = target as Exception
        (d as DrmSessionEventListener.EventDispatcher)
            .drmSessionManagerError(error)
    }

    /**
     * Both values reach the target function unchanged.
     */
    override fun onProgress(bytesSent: Double, totalBytes: Double) {
        (target as Function2<Double, Double, Unit>).invoke(
            bytesSent,
            (totalBytes)
        )
    }
}
