/*
 * Starts a delete or trash run for the given items, with a progress dialog. The flag picks the
 * dialog title, its cancel action and the coroutine body. Both paths store the dialog first, so
 * the IO coroutine finds it set, then cancel any running searchJob before launching the new one.
 */
package app.search.clicks

import androidx.lifecycle.lifecycleScope
import app.ui.base.FileItem
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.search.SearchFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ShowProgressLambda(private val fragment: SearchFragment, private val items: ArrayList<FileItem>) :
    Function1<Boolean, Unit> {
    override fun invoke(isDeleteURI: Boolean) {
        with(fragment) {
            if (isDeleteURI) {
                copyFileDialog = CopyFileDialog.newInstance(
                    title = getString(R.string.deleting_files),
                    onCancel = CancelCopyJobLambda(this)
                )
                searchJob?.cancel()
                searchJob = lifecycleScope.launch(Dispatchers.IO) {
                    searchSelectionCoroutine(items)
                }
            } else {
                copyFileDialog = CopyFileDialog.newInstance(
                    title = getString(R.string.adding_to_trash),
                    onCancel = ClearSearchAction(this)
                )
                searchJob?.cancel()
                searchJob = lifecycleScope.launch(Dispatchers.IO) {
                    // trashSelectedItems shows the dialog on the main thread, trashes the items
                    // one by one, removes them from the results and dismisses the dialog.
                    trashSelectedItems(items)
                }
            }
        }
    }
}
