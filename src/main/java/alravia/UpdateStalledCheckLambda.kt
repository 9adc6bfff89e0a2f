package alravia

import android.util.Log
import com.melvalio.example.presentation.splash.SplashFragment

// Check if update is stalled
class UpdateStalledCheckLambda(private val fragment: SplashFragment) : (nf.a_2) -> Unit {
    /**
     * Acts on an update already under way, per inAppUpdateType; unlike InstallStateListener, there
     * is no check for a detached fragment.
     */
    override fun invoke(appUpdateInfo: nf.a_2) {
        when {
            fragment.inAppUpdateType == 1 -> {
                Log.d(fragment.logTag, "checkIsUpdateStalled: FLEXIBLE_UPDATE")
                // Value 11 leads to the same b() call that InstallStateListener makes on status
                // 11.
                if (appUpdateInfo.b == 11) {
                    fragment.getAppUpdateManager().b()
                }
            }

            fragment.inAppUpdateType == 1 -> {
                Log.d(fragment.logTag, "checkIsUpdateStalled: IMMEDIATE_UPDATE")
                if (appUpdateInfo.a == 3) {
                    fragment.inAppUpdateAvailable = true
                    if (fragment.activityUpdateResultLauncher != null) {
                        Log.d(
                            fragment.logTag,
                            "checkIsUpdateStalled: IMMEDIATE_UPDATE activityResultLauncher isInitialized"
                        )
                        fragment.getAppUpdateManager().d(
                            appUpdateInfo,
                            fragment.activityUpdateResultLauncher,
                            nf.c_2.c(1).a()
                        )
                    }
                }
            }
        }
    }
}
