/*
 * Cancels the fragment's current job, if any, and clears the job reference.
 */
package app.dropbox.callbacks

import com.melvalio.example.presentation.dropbox.DropBoxFragment

class CancelNetworkJob(private val fragment: DropBoxFragment) : () -> Unit {
    override fun invoke() {
        fragment.job?.cancel(null)
        fragment.job = null
    }
}
