package prefs

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.melvalio.example.presentation.splash.SplashFragment

// The update check failed (no store, no network): no update is pending and the splash goes on.
class UpdateFailureListener(private val fragment: SplashFragment) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.d(fragment.logTag, "update check failed: ${e.message}")
    }
}
