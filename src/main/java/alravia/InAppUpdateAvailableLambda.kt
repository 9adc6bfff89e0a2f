package alravia

import android.content.SharedPreferences
import android.util.Log
import app.callbacks2.PreferenceStore
import com.melvalio.example.presentation.splash.SplashFragment
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref

// Starts the in-app update flow when an update is available
class InAppUpdateAvailableLambda(
    private val fragment: SplashFragment,
    private val firstTimeRef: Ref.IntRef
) : (nf.a_2) -> Unit {
    override fun invoke(info: nf.a_2) {
        // Goes on only when field a is 2 and the options built from inAppUpdateType give a
        // non-null result.
        if (info.a == 2 &&
            info.a(
                nf.c_2.c(fragment.inAppUpdateType)
                    .a()
            ) != null
        ) {
            Log.d(fragment.logTag, "In app updare is available")
            fragment.inAppUpdateAvailable = true
            // Only on a first run (firstTimeRef 1) is a time 24 hours ahead stored: now 1,000,000
            // ms gives 87,400,000. isFirstTimeUser holds this timestamp, not a flag.
            if (firstTimeRef.element == 1) {
                val currentTime = Date().time
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = currentTime
                calendar.add(Calendar.HOUR_OF_DAY, 24)
                val futureTime = calendar.timeInMillis
                val sharedPreferences: SharedPreferences = PreferenceStore.sharedPreferences
                val editor = sharedPreferences.edit()
                editor.putLong("isFirstTimeUser", futureTime)
                editor.apply()
            }
            // Starts the flow with the same type-derived options used in the check above.
            fragment.getAppUpdateManager().d(
                info,
                fragment.activityUpdateResultLauncher,
                nf.c_2.c(fragment.inAppUpdateType)
                    .a()
            )
        } else {
            Log.d(fragment.logTag, "In app updare is not available")
        }
    }
}
