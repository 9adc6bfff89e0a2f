/*
 * Same steps as the cancel action: stop the fragment's job, then forget it.
 */
package app.onedrive.actions

import com.melvalio.example.presentation.onedrive.OneDriveFragment

class ClearJobAction(private val fragment: OneDriveFragment) : () -> Unit {
    override fun invoke() {
        fragment.job?.cancel()
        fragment.job = null
    }
}
