/*
 * Resets the view model's selection and pending uploads to fresh empty lists and sets isUploading.
 * It then suspends for 1.5 seconds, dismisses the progress dialog, cancels and clears the upload
 * job, and clears the fragment's upload state.
 */
package app.onedrive.actions

import com.melvalio.example.presentation.onedrive.OneDriveFragment
import kotlinx.coroutines.delay

class UploadCoroutine(private val fragment: OneDriveFragment) {

suspend operator fun invoke() {
    val viewModel = fragment.mainViewModel
    // Reset the selection and pending uploads
    viewModel.selectedItems?.clear()
    viewModel.pendingUploads.clear()
    // The old lists are cleared before they are replaced, so any code still holding them sees them
    // empty.
    viewModel.selectedItems = ArrayList()
    viewModel.pendingUploads = ArrayList()
    viewModel.isUploading = true

    delay(1500)

    fragment.progressDialog?.dismiss()
    fragment.uploadJob?.cancel()
    fragment.uploadJob = null
    fragment.clearUploadState()
}
}
