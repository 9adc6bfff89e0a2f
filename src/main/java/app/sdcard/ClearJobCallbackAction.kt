package app.sdcard

import com.melvalio.example.presentation.sdcard.SdCardFragment

/**
 * Cancels and clears the fragment's in-flight job.
 */
internal class ClearJobCallbackAction(
    private val fragment: SdCardFragment
) : () -> Unit {
    /**
     * Once the job is null, further calls do nothing.
     */
    override fun invoke() {
        fragment.job?.cancel()
        fragment.job = null
    }

}
