/*
 * Creates and shows a progress dialog titled with the downloading string, storing it on the
 * fragment so progress updates, failure and cleanup reach the same instance.
 */
package app.dropbox.callbacks

import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class ShowDownloadDialogAction(
    private val fragment: DropBoxFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.copyDialog = CopyFileDialog.newInstance(
            title = fragment.getString(R.string.downloading_file),
            onCancel = ClearJobLambda(fragment)
        )

        fragment.copyDialog?.show(fragment.childFragmentManager, "")
    }
}
