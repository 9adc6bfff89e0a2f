/*
 * Cancels the fragment's running copy job, if there is one, and clears its stored reference.
 */
package app.media.actions

import com.melvalio.example.presentation.media.MediaFragment

class ClearCopyJob(private val fragment: MediaFragment) : () -> Unit {
    override fun invoke() {
        fragment.copyJob?.cancel()
        fragment.copyJob = null
    }
}
