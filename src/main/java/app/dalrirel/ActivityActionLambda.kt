/*
 * Activity callback that ignores its argument and has the fragment's main view model load APKs
 * through requireActivity.
 */
package app.dalrirel

import android.app.Activity
import com.melvalio.example.presentation.dalrirel.DalriRelFragment

class ActivityActionLambda(private val fragment: DalriRelFragment) : (Activity) -> Unit{
    override fun invoke(activity: Activity) {
        fragment.mainViewModel().loadApks(fragment.requireActivity())
    }
}
