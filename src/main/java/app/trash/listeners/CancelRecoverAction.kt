/*
 * Dialog cancel callback: cancels the fragment's recovery job, then clears its reference.
 */
package app.trash.listeners

import com.melvalio.example.presentation.trash.TrashFragment

class CancelRecoverAction(
    private val fragment: TrashFragment
) : () -> Unit {
    override fun invoke() {
        fragment.recoverJob?.cancel(null)
        fragment.recoverJob = null
    }
}
