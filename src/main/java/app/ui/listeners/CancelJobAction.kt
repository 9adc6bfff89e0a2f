/*
 * Cancels the audios fragment's current job, if one is set, and clears the stored reference.
 */
package app.ui.listeners

import com.melvalio.example.presentation.audios.AudiosFragment

class CancelJobAction(
    private val fragment: AudiosFragment
) : () -> Unit {

    override fun invoke() {
        fragment.job?.cancel()
        fragment.job = null
    }
}
