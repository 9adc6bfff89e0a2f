package app.sdcard

import com.melvalio.example.presentation.sdcard.SdCardFragment

/**
 * Cancels and clears the fragment's active job.
 */
internal class ClearCallbackLambda2(
    private val fragment: SdCardFragment,
) : () -> Unit {
    /**
     * Nulling after cancelling means later checks find no job.
     */
    override fun invoke() { fragment.job?.cancel(); fragment.job = null }
}
