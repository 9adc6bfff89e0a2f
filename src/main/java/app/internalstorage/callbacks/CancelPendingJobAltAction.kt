/*
 * Does the same steps as CancelPendingJobAction, in the same order: cancel and drop the load job,
 * flag the view model, dismiss progress.
 */
package app.internalstorage.callbacks

import com.melvalio.example.presentation.internalstorage.InternalStorageFragment

// Cancel pending job callback (alt)
class CancelPendingJobAltAction(private val fragment: InternalStorageFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadJob?.cancel(null)
        fragment.loadJob = null
        fragment.viewModel().isLoadCancelled = true
        fragment.dismissProgress()
    }
}
