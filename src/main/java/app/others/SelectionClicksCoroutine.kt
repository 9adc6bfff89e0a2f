/*
 * Deletes the given files one at a time while a progress dialog on the main thread counts up, then
 * removes them from the view model and dismisses the dialog.
 */
package app.others

import com.melvalio.example.presentation.others.OthersFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.base.FileItem
import app.callbacks2.AppUtils

suspend fun SelectionClicksCoroutine(fragment: OthersFragment, items: ArrayList<FileItem>) {
    withContext(Dispatchers.Main) {
        fragment.copyFileDialog?.show(fragment.childFragmentManager, "")
    }

    items.forEachIndexed { index, file ->
        withContext(Dispatchers.Main) {
            // Before each deletion, progress shows index of total; the deletion callback then
            // moves it to index + 1 on the UI thread.
            fragment.copyFileDialog?.updateProgress(Pair(index, items.size), file.title!!)
        }
        ArrayList<String>().apply {
            add(file.path!!)
            AppUtils.deleteFiles(fragment.requireContext(), this) {
                fragment.activity?.runOnUiThread { fragment.copyFileDialog?.updateProgress(Pair(index + 1, items.size)) }
            }
        }
    }
    fragment.viewModel.removeFiles(items) {
        fragment.activity?.runOnUiThread { fragment.copyFileDialog?.dismiss() }
    }
}
