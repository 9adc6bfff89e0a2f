/*
 * Navigates the fragment's nav controller by the given directions' action id and arguments, after
 * logging the directions.
 */
package app.ui.base

import android.app.Activity
import android.util.Log
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.melvalio.example.core.base.BaseFragment

class DirectionNavigator(
    private val directions: NavDirections,
    private val fragment: BaseFragment<ViewBinding>
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        Log.d("baseFragmentObserver", "navigate: direction $directions")
        // navigate throws if the current destination has no such action.
        fragment.findNavController()
            .navigate(directions.actionId, directions.arguments)
    }
}
