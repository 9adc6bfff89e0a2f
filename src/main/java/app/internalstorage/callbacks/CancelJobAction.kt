/*
 * Cancels the fragment's running job, if any, and clears the reference so a later check sees no
 * job.
 */
package app.internalstorage.callbacks

import com.melvalio.example.presentation.internalstorage.InternalStorageFragment

class CancelJobAction(private val fragment: InternalStorageFragment) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            fragment.job?.cancel()
            fragment.job = null
        }
    }
}
