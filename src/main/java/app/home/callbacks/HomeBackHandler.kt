/*
 * Decides what a back press on the home fragment does, after logging Home_back_btn_clicked. If an
 * exit ad is loaded, the exit ad sheet opens. Otherwise, until rating_done is stored as true, the
 * first press shows the rating dialog and later presses use a two-press exit. Once rated,
 * BackExitToast handles the press.
 */
package app.home.callbacks

import android.os.Handler
import android.os.Looper
import app.activity.AppUtils
import app.activity.withActivity
import app.callbacks2.PreferenceStore
import app.tasks.DelayedTask
import com.melvalio.example.presentation.home.HomeFragment

class HomeBackHandler(
    private val homeFragment: HomeFragment
) : () -> Unit {

    override fun invoke() {

        homeFragment.activity?.let {
            AppUtils.logFirebaseEvent(it, "Home_back_btn_clicked", "")
        }

        when {
            homeFragment.exitNativeAd != null -> {
                homeFragment.withActivity(ExitAdDialogBuilder(homeFragment))
            }

            !PreferenceStore.preferences.getBoolean("rating_done", false) -> {

                if (!homeFragment.ratingShown) {
                    homeFragment.withActivity(RatingDialogLauncher(homeFragment))
                    // Returns so this press only shows the rating dialog. RatingCallback sets
                    // ratingShown afterwards, which lets later presses reach the exit logic.
                    return
                }

                if (homeFragment.backPressedOnce) {
                    homeFragment.exitToast?.cancel()
                    homeFragment.exitToast = null
                    homeFragment.activity?.finish()
                }

                homeFragment.backPressedOnce = true
                homeFragment.exitToast?.show()

                Handler(Looper.myLooper()!!).postDelayed(DelayedTask(homeFragment, 4), 2000)
            }

            else -> {
                homeFragment.withActivity(BackExitToast(homeFragment))
            }
        }
    }
}
