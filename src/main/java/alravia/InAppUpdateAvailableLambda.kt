package alravia

import android.content.SharedPreferences
import android.util.Log
import app.callbacks2.PreferenceStore
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.melvalio.example.presentation.splash.SplashFragment
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref

// Starts the in-app update flow when an update is available
class InAppUpdateAvailableLambda(
    private val fragment: SplashFragment,
    private val firstTimeRef: Ref.IntRef
) : (AppUpdateInfo) -> Unit {
    override fun invoke(info: AppUpdateInfo) {
        // Goes on only when an update is available and the type from inAppUpdateType is allowed.
        if (info.updateAvailability() == 2 &&
            info.isUpdateTypeAllowed(
                AppUpdateOptions.newBuilder(fragment.inAppUpdateType)
                    .build()
            )
        ) {
            Log.d(fragment.logTag, "In app updare is available")
            fragment.inAppUpdateAvailable = true
            // For an immediate update (type 1) the next check is put off by 24 hours:
            // store24HrInAppUpdate holds that time in epoch milliseconds.
            if (firstTimeRef.element == 1) {
                val currentTime = Date().time
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = currentTime
                calendar.add(Calendar.HOUR_OF_DAY, 24)
                val futureTime = calendar.timeInMillis
                val sharedPreferences: SharedPreferences = PreferenceStore.sharedPreferences
                val editor = sharedPreferences.edit()
                editor.putLong("store24HrInAppUpdate", futureTime)
                editor.apply()
            }
            // Starts the flow with the same type-derived options used in the check above.
            fragment.appUpdateManager.startUpdateFlowForResult(
                info,
                fragment.updateLauncher,
                AppUpdateOptions.newBuilder(fragment.inAppUpdateType)
                    .build()
            )
        } else {
            Log.d(fragment.logTag, "In app updare is not available")
        }
    }
}
