/*
 * Cancels the fragment's upload job, if one is running, then sets the field to null.
 */
package app.onedrive.actions

import com.melvalio.example.presentation.onedrive.OneDriveFragment

class DismissDialogLambda(private val fragment: OneDriveFragment) : () -> Unit {
    override fun invoke() {
        fragment.uploadJob?.cancel()
        fragment.uploadJob = null
    }
}
