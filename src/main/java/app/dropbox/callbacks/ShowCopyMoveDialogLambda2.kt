/*
 * Opens a CopyFileDialog titled copy or move according to mainViewModel.isCopy, keeps it in
 * fragment.copyDialog and gives it a callback that cancels and clears the fragment's job.
 */
package app.dropbox.callbacks

import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class ShowCopyMoveDialogLambda2(private val fragment: DropBoxFragment) : () -> Unit {
    override fun invoke(){
        fragment.copyDialog = CopyFileDialog
            .newInstance(if (fragment.mainViewModel.isCopy) fragment.getString(R.string.copy,) else fragment.getString(
                R.string.move
            )
            ) {
                fragment.job?.cancel()
                fragment.job = null
            }
        // Shown through the child fragment manager with an empty tag.
        fragment.copyDialog?.show(fragment.childFragmentManager, "")
    }
}
