/*
 * Cancels the fragment's current job, if any, then clears the field to null.
 */
package app.dropbox.callbacks

import com.melvalio.example.presentation.dropbox.DropBoxFragment

class CancelPendingActionHandler(
    private val fragment: DropBoxFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.job?.cancel()
        fragment.job = null
    }
}
