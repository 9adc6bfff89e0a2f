/*
 * Cancels any job running in the fragment and sets the field to null, which leaves no pending job.
 */
package app.sdcard

import com.melvalio.example.presentation.sdcard.SdCardFragment

class SdCardResetPendingLambda(private val fragment: SdCardFragment) : () -> Unit {
    override fun invoke() {
        fragment.job?.cancel(null)
        fragment.job = null
    }
}
