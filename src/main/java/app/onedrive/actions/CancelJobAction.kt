/*
 * Cancels any running job on the fragment, then drops its reference.
 */
package app.onedrive.actions

import com.melvalio.example.presentation.onedrive.OneDriveFragment

class CancelJobAction(private val fragment: OneDriveFragment) : () -> Unit {
    override fun invoke() {
        fragment.job?.cancel()
        fragment.job = null
    }
}
