/*
 * Ignores its argument and passes the fragment's own activity to onMainAction. It throws if the
 * fragment is detached.
 */
package app.media.actions

import android.app.Activity
import com.melvalio.example.presentation.media.MediaFragment

class ShowMainActivityLambda(
    private val fragment: MediaFragment
) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        fragment.mainViewModel().onMainAction(fragment.requireActivity())
    }
}
