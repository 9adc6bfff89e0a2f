/*
 * Cancels the audios fragment's running job when there is one, then sets its job field to null.
 */
package app.ui.listeners

import com.melvalio.example.presentation.audios.AudiosFragment

class CancelJobAction2(private val fragment: AudiosFragment) : Function0<Unit> {
    override fun invoke() {
        val job2 = fragment.job
        job2?.cancel()
        fragment.job = null
    }
}
