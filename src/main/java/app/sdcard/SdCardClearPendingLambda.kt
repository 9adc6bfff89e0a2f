/*
 * Cancels the fragment's current job, if one exists, and clears the reference so no stale job is
 * kept.
 */
package app.sdcard

import com.melvalio.example.presentation.sdcard.SdCardFragment

class SdCardClearPendingLambda(private val fragment: SdCardFragment) : () -> Unit {
    override fun invoke() {
        fragment.job?.cancel(null)
        fragment.job = null
    }
}
