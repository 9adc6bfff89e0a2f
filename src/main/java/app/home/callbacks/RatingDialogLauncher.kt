/*
 * Shows the rating dialog in exit mode from the home fragment's child fragment manager, with an
 * empty tag. Before showing, it sets RatingsDialog's static callback to a RatingCallback and
 * isExitFlow to true.
 */
package app.home.callbacks

import android.app.Activity
import com.melvalio.example.presentation.dialog.RatingsDialog
import com.melvalio.example.presentation.home.HomeFragment

class RatingDialogLauncher(
    private val homeFragment: HomeFragment
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {

        RatingsDialog.callback = RatingCallback(homeFragment)
        RatingsDialog.isExitFlow =true
        RatingsDialog().show(
            homeFragment.childFragmentManager,
            ""
        )
    }
}
