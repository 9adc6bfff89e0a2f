/*
 * Resumes an unfinished in-app update, branching on the fragment's update type as the logs label
 * it. For the flexible type, a finished download is completed. For the immediate type, an update
 * with availability 3 is marked available and its flow restarts through the fragment's launcher.
 * Any other type does nothing.
 */
package alravia

import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.melvalio.example.presentation.splash.SplashFragment

// Check if update is stalled
class UpdateStalledCheckLambda(private val fragment: SplashFragment) : (AppUpdateInfo) -> Unit {
    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        when {
            fragment.inAppUpdateType == 0 -> {
                Log.d(fragment.logTag, "checkIsUpdateStalled: FLEXIBLE_UPDATE")
                // Value 11 leads to the same completeUpdate() call that InstallStateListener makes on status
                // 11.
                if (appUpdateInfo.installStatus() == 11) {
                    fragment.appUpdateManager.completeUpdate()
                }
            }

            fragment.inAppUpdateType == 1 -> {
                Log.d(fragment.logTag, "checkIsUpdateStalled: IMMEDIATE_UPDATE")
                // Only availability 3 sets the flag and relaunches; any other value leaves
                // everything unchanged.
                if (appUpdateInfo.updateAvailability() == 3) {
                    fragment.inAppUpdateAvailable = true
                    // Without a launcher, the flag is still set but no flow starts.
                    if (fragment.updateLauncher != null) {
                        Log.d(
                            fragment.logTag,
                            "checkIsUpdateStalled: IMMEDIATE_UPDATE activityResultLauncher isInitialized"
                        )
                        // Type 1 is passed directly here, matching this branch's inAppUpdateType.
                        fragment.appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            fragment.updateLauncher,
                            AppUpdateOptions.newBuilder(1).build()
                        )
                    }
                }
            }
        }
    }
}
