/*
 * Ends an upload run by resetting the view model's upload state, closing the progress dialog,
 * cancelling and clearing the job, then refreshing the fragment.
 */
package app.drive

import app.activity.withActivity
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import kotlinx.coroutines.delay

private class ClearUploadCoroutine(private val fragment: GoogleDriveFragment) {
    suspend operator fun invoke() {
        val model = fragment.mainViewModel
        model.uploadList?.clear()
        model.uploadList = null
        model.uploadCompleted = true
        // Waits 1.5 seconds before the dialog closes.
        delay(1500L)
        fragment.withActivity {
            fragment.copyDialog?.dismiss()
        }
        fragment.job?.cancel(null)
        fragment.job = null

        fragment.refresh()
    }
}
