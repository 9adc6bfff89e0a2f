package app.search.clicks

import app.callbacks2.AppUtils
import app.ui.base.FileItem
import com.melvalio.example.presentation.search.SearchFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Deletes the selected results for good, one by one with the dialog counting them; the results
 * that are gone leave the list, then the dialog closes. Stops between items when its job is
 * cancelled. Run it off the main thread.
 */
suspend fun SearchFragment.searchSelectionCoroutine(items: ArrayList<FileItem>) {
    withContext(Dispatchers.Main) {
        copyFileDialog?.show(childFragmentManager, "")
    }
    val context = requireContext().applicationContext
    runCatching {
        items.forEachIndexed { index, fileItem ->
            currentCoroutineContext().ensureActive()
            withContext(Dispatchers.Main) {
                copyFileDialog?.updateProgress(index to items.size, fileItem.title)
            }
            fileItem.path?.let { AppUtils.deleteFiles(context, arrayListOf(it)) {} }
        }
    }
    searchViewModel.removeFiles(items.filter { it.path != null && !File(it.path!!).exists() }) {
        activity?.runOnUiThread {
            copyFileDialog?.dismiss()
        }
    }
}
