package app.onedrive.actions

import com.melvalio.example.presentation.onedrive.OneDriveFragment

class DismissAndClearUploads(private val fragment: OneDriveFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.copyDialog?.dismiss()
        fragment.uploadJob?.cancel()
        fragment.uploadJob = null
        // Empties the shared list before dropping it, then lists the folder again.
        fragment.viewModel().uploadItems?.also {
            it.clear()
        }
        fragment.viewModel().uploadItems = null
        fragment.refreshList()
    }
}
