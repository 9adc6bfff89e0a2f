/*
 * Cancels and drops the fragment's load job, flags the cancellation in its view model and
 * dismisses the progress indicator.
 */
package app.internalstorage.callbacks

import com.melvalio.example.presentation.internalstorage.InternalStorageFragment

// Cancel pending job callback
class CancelPendingJobAction(private val fragment: InternalStorageFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadJob?.cancel(null)
        fragment.loadJob = null
        fragment.viewModel().isLoadCancelled = true
        fragment.dismissProgress()
    }
}
