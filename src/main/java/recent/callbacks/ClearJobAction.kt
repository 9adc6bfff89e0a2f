/*
 * Cancels the fragment's current job, if it has one, and then clears the field so no stale job
 * remains.
 */
package recent.callbacks

import com.melvalio.example.presentation.recent.RecentFragment

class ClearJobAction(private val fragment: RecentFragment) : Function0<Unit> {
    override fun invoke() {
        val actualBinding = fragment.job
        actualBinding?.cancel(null)
        fragment.job = null
    }
}
