/*
 * Receives the rating dialog's result. When visible is true, it opens the app's store listing if
 * open is true, then finishes the activity. In every case it sets ratingShown, so later back
 * presses skip the dialog.
 */
package app.home.callbacks

import app.activity.AppUtils
import com.melvalio.example.presentation.home.HomeFragment

class RatingCallback(
    private val homeFragment: HomeFragment
) : (Boolean, Boolean?) -> Unit {

    override fun invoke(visible: Boolean, open: Boolean?) {

        if (visible) {
            if (open == true) {
                try {
                    homeFragment.activity?.let {
                        AppUtils.openUrl(it,
                            "https://play.google.com/store/apps/details?id=${homeFragment.activity?.packageName}")
                    }
                } catch (e: Exception) {

                }
            }
            homeFragment.activity?.finish()
        }
        homeFragment.ratingShown = true
    }
}
