/*
 * Callback for a loaded file list: stores a copy in the view model, submits it, then shows the
 * file count on the UI thread.
 */
package app.others

import androidx.fragment.app.FragmentActivity
import app.ui.base.FileItem
import com.melvalio.example.presentation.others.OtherViewModel

class OnListLoadedLambda(
    private val viewModel: OtherViewModel,
    private val activity: FragmentActivity
) : (List<FileItem>) -> Unit {
    override fun invoke(files: List<FileItem>) {
        viewModel.files.clear()
        viewModel.files = ArrayList(files)
        viewModel.submitList(viewModel.files)
        activity.runOnUiThread(activity::showFileCount)
    }
}
