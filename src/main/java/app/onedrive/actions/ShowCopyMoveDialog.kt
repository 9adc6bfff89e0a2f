/*
 * Builds the progress dialog, titled copy or move from isCopy, and stores it in
 * fragment.copyDialog, where the progress and dismiss actions find it.
 */
package app.onedrive.actions

import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class ShowCopyMoveDialog(private val fragment: OneDriveFragment) : () -> Unit {
    override fun invoke() {
        // It is assigned before show, so updates sent right after opening reach it.
        fragment.copyDialog = CopyFileDialog.newInstance(
            fragment.getString(if (fragment.viewModel().isCopy) R.string.copy else R.string.move),
            ClearJobAction(
                fragment
            )
        )
        // Shown through the child fragment manager with an empty tag.
        fragment.copyDialog?.show(
            fragment.childFragmentManager,
            ""
        )
    }
}
