package alravia

import android.util.Log
import com.melvalio.example.presentation.splash.SplashFragment

// Listener for install state updates
class InstallStateListener(private val fragment: SplashFragment) : rf.a_2 {
        override fun a(state: pf.a_2) {
            Log.d(fragment.logTag, "InstallStateUpdatedListener: state.installStatus() 2 " + state.c())
            // Only status 11 leads to an action; every other state is just logged.
            if (state.c() == 11) {
                Log.d(fragment.logTag, "InstallStateUpdatedListener: state.installStatus() 2 DOWNLOADED")
                // Skipped when the fragment is detached from its activity.
                if (fragment.activity != null) {
                    fragment.getAppUpdateManager().b()
                }
            }
        }
    }
