package app.ui.listeners

import com.melvalio.example.presentation.audios.AudiosFragment

internal class ClearAudioJobLambda(
    private val fragment: AudiosFragment
) : () -> Unit {

    /**
     * With no job this only clears the field; afterwards job is always null.
     */
    override fun invoke() {
        // Cancel the job if it is currently running.
        fragment.job?.cancel()

        // Clear the reference so the fragment no longer holds onto a
        // finished or cancelled job.
        fragment.job = null
    }
}
