/*
 * Cancels the fragment's current job, if any, then sets the field to null.
 */
package app.dalrirel

import com.melvalio.example.presentation.dalrirel.DalriRelFragment

class CancelPendingJobAlt(private val fragment: DalriRelFragment) : () -> Unit {
    override fun invoke() {
        fragment.job?.cancel(null)
        fragment.job = null
    }
}
