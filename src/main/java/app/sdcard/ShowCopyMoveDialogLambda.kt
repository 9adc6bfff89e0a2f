/*
 * Builds a CopyFileDialog titled copy or move according to isCopy, stores it in fragment.dialog
 * and shows it. Its cancel action, ClearCallbackLambda2, cancels the fragment's job and sets it to
 * null.
 */
package app.sdcard

import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Shows the copy/move progress dialog.
 */
internal class ShowCopyMoveDialogLambda(
    private val fragment: SdCardFragment,
) : () -> Unit {
    override fun invoke() {
        val title = if (fragment.mainViewModel().isCopy)
            fragment.getString(R.string.copy)
        else
            fragment.getString(R.string.move)
        fragment.dialog = CopyFileDialog.newInstance(title, ClearCallbackLambda2(fragment))
            .also { it.show(fragment.childFragmentManager, "") }
    }
}
