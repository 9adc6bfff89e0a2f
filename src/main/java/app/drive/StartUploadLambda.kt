/*
 * Finishes an upload on the main dispatcher inside the fragment's lifecycleScope: it resets the
 * shared pending state, waits, closes the dialog, stops the job and calls clearUpload.
 */
package app.drive

import androidx.lifecycle.lifecycleScope
import app.activity.withActivity
import app.cloud.FileEntry
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StartUploadLambda(private val fragment: GoogleDriveFragment) : Function1<ArrayList<FileEntry>, Unit> {
    override fun invoke(result: ArrayList<FileEntry>) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {

            val viewModel: MainViewModel = fragment.viewModel()
            viewModel.pendingFiles?.clear()
            viewModel.pendingFiles = null

            // The reset flag is set before the pause, so it is already true while the dialog is
            // still showing.
            viewModel.resetRequested = true

            // The dialog stays open for 1500 ms after the reset before teardown starts.
            delay(1500)

            fragment.withActivity {
                fragment.copyDialog?.dismiss()
            }

            fragment.job?.cancel()
            fragment.job = null

            fragment.clearUpload()

        }
    }
}
