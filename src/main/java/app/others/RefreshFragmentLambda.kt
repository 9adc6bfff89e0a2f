/*
 * Activity callback that ignores the activity and refreshes the fragment it was built with.
 */
package app.others

import android.app.Activity
import com.melvalio.example.presentation.others.OthersFragment

class RefreshFragmentLambda(
    private val fragment: OthersFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        fragment.refresh()
    }
}
