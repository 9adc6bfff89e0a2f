/*
 * Navigates the recent fragment back whenever it is invoked, whatever Boolean it is given.
 */
package recent.callbacks

import com.melvalio.example.presentation.recent.RecentFragment
import kotlin.Unit

class RecentInterstitialDismissed(private val fragment: RecentFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.navigateBack()
    }
}
