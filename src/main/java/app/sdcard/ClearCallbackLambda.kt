/*
 * Cancels the fragment's pending job, if one exists, then drops its reference.
 */
package app.sdcard

import com.melvalio.example.presentation.sdcard.SdCardFragment

class ClearCallbackLambda(
    private val fragment: SdCardFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.job?.cancel()
        fragment.job = null
    }
}
