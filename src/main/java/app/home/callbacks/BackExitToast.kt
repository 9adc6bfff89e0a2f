/*
 * Handles back presses on the home fragment as a two-press exit. A second press while
 * backPressedOnce is set cancels the exit toast and finishes the activity.
 */
package app.home.callbacks

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.tasks.DelayedTask
import com.melvalio.example.presentation.home.HomeFragment

class BackExitToast(
    private val homeFragment: HomeFragment
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {

        if (homeFragment.backPressedOnce) {
            homeFragment.exitToast?.cancel()
            homeFragment.exitToast = null
            homeFragment.activity?.finish()
        }

        homeFragment.backPressedOnce = true
        homeFragment.exitToast?.show()

        // Posts to the current thread's looper, 2000 ms later; the !! requires a looper thread.
        Handler(Looper.myLooper()!!).postDelayed(
            DelayedTask(homeFragment, 4),
            2000
        )
    }
}
