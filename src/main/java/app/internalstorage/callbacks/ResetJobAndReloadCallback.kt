/*
 * Cancels and clears the fragment's job, marks the view model's data as loaded, and then asks the
 * fragment to refresh its files.
 */
package app.internalstorage.callbacks

import com.melvalio.example.presentation.internalstorage.InternalStorageFragment

/**
 * Lambda callback for resetting job and reloading files.
 */
class ResetJobAndReloadCallback(
    private val fragment: InternalStorageFragment
) : () -> Unit {

    override fun invoke() {
        fragment.job?.cancel()
        fragment.job = null
        fragment.viewModel.dataLoaded = true
        fragment.refreshFiles()
    }
}
