/*
 * Builds the progress dialog for a copy or move, titled by the view model's isCopy flag, with a
 * callback that clears the fragment's job, then shows it.
 */
package app.onedrive.actions

import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class ShowCopyMoveDialogAction2(private val fragment: OneDriveFragment) : () -> Unit {
    override fun invoke() {
        fragment.copyDialog = CopyFileDialog.newInstance(
            fragment.getString(if (fragment.mainViewModel.isCopy) R.string.copy else R.string.move),
            ClearJobAction(fragment)
        )
        // The !! holds because the field was assigned just above on the same thread.
        fragment.copyDialog!!.show(fragment.childFragmentManager, "")
    }
}
