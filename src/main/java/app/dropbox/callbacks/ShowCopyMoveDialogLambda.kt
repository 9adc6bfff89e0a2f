/*
 * Builds a Copy or Move dialog titled from mainViewModel.isCopy and stores it on the fragment so
 * other callbacks can update or dismiss it, then shows it. Dismissing it runs CancelNetworkJob,
 * which cancels the fragment's job.
 */
package app.dropbox.callbacks

import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class ShowCopyMoveDialogLambda(private val fragment: DropBoxFragment) : () -> Unit {
    override fun invoke() {
        val dialog = CopyFileDialog.newInstance(
            fragment.getString(
                if (fragment.mainViewModel.isCopy) R.string.copy
                else R.string.move
            ),
            CancelNetworkJob(fragment)
        )
        fragment.copyDialog=dialog
        fragment.copyDialog?.show(fragment.childFragmentManager, "")
    }
}
