/*
 * Watches in-app update install progress and completes the update once the download is reported
 * finished, as long as the fragment still has an activity.
 */
package alravia

import android.util.Log
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.melvalio.example.presentation.splash.SplashFragment

// Listener for install state updates
class InstallStateListener(private val fragment: SplashFragment) : InstallStateUpdatedListener {
        override fun onStateUpdate(state: InstallState) {
            Log.d(fragment.logTag, "InstallStateUpdatedListener: state.installStatus() 2 " + state.installStatus())
            // Status 11 is the one the next log labels DOWNLOADED; every other status is only
            // logged.
            if (state.installStatus() == 11) {
                Log.d(fragment.logTag, "InstallStateUpdatedListener: state.installStatus() 2 DOWNLOADED")
                // A detached fragment ignores the finished download, so completeUpdate is not
                // called.
                if (fragment.activity != null) {
                    fragment.appUpdateManager.completeUpdate()
                }
            }
        }
    }
