/*
 * Closes the copy dialog, cancels and drops the upload job, empties and nulls the selection, flags
 * a refresh, then reloads the list.
 */
package app.onedrive.actions

import com.melvalio.example.presentation.onedrive.OneDriveFragment

class DismissAndClearSelection(private val fragment: OneDriveFragment) : (Unit) -> Unit {
    override fun invoke(argument: Unit) {
        fragment.copyDialog?.dismiss()
        fragment.uploadJob?.cancel()
        fragment.uploadJob = null
        fragment.viewModel().selectedItems?.also {
            // Any other reference to this list then sees it empty.
            it.clear()
        }
        fragment.viewModel().selectedItems = null
        fragment.viewModel().needsRefresh = true
        fragment.refreshList()
    }
}
