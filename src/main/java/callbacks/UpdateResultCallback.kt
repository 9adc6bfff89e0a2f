package callbacks

import android.app.Activity
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.melvalio.example.presentation.splash.SplashFragment

// The update flow's result: when the user declines or the flow fails, the splash goes on.
class UpdateResultCallback(private val fragment: SplashFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        Log.d(fragment.logTag, "update flow result ${result.resultCode}")
        if (result.resultCode != Activity.RESULT_OK) {
            fragment.inAppUpdateAvailable = false
            fragment.moveToNextScreen()
        }
    }
}
