/*
 * Navigates from a transition-capable fragment by the given directions' action id and arguments,
 * as DirectionNavigator does but without logging.
 */
package app.ui.base

import android.app.Activity
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.melvalio.example.core.base.BaseFragmentForTransition

class TransitionNavigateAction(
    private val transition: BaseFragmentForTransition<ViewBinding>,
    private val directions: NavDirections
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        transition
            .findNavController()
            .navigate(directions.actionId, directions.arguments)
    }
}
