/*
 * Stops the fragment's current job when present and clears the stored reference.
 */
package app.sdcard

import com.melvalio.example.presentation.sdcard.SdCardFragment

class ClearPendingTaskLambda(
    private val fragment: SdCardFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.job?.cancel()
        fragment.job = null
    }
}
