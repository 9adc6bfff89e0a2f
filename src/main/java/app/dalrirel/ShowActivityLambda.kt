/*
 * Activity callback that asks the main view model to load APKs, using the fragment's own host
 * activity rather than the argument.
 */
package app.dalrirel

import android.app.Activity
import com.melvalio.example.presentation.dalrirel.DalriRelFragment

class ShowActivityLambda(private val fragment: DalriRelFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) { fragment.mainViewModel.loadApks(fragment.requireActivity()) }
}
