/*
 * Runs when the copy dialog is dismissed: it passes dismissDialogSafely to withActivity, then
 * cancels and clears any running viewFileJob.
 */
package app.drive

import app.activity.withActivity
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment

class CopyDialogDismissLambda(
    private val fragment: GoogleDriveFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.withActivity(fragment.dismissDialogSafely)
        fragment.viewFileJob?.cancel(null)
        fragment.viewFileJob = null
    }
}
