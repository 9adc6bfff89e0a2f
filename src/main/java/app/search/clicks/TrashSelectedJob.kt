package app.search.clicks

import app.callbacks2.AppUtils
import android.widget.Toast
import app.ui.base.FileItem
import com.melvalio.example.presentation.search.SearchFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs its file work on the caller's dispatcher and switches to Main only for dialog calls.
 */
suspend internal inline fun SearchFragment.trashSelectedItems(items: ArrayList<FileItem>) {
    withContext(Dispatchers.Main) {
        copyFileDialog?.show(childFragmentManager, "")
    }
    // Any throw, including a null path or title, stops the loop; only the items already trashed are
    // removed, the dialog is dismissed and an error other than a cancel is shown.
    val trashed = ArrayList<FileItem>()
    runCatching {
        items.forEachIndexed { index, fileItem ->
            withContext(Dispatchers.Main) {
                copyFileDialog?.updateProgress(index to items.size, fileItem.title!!)
            }
            AppUtils.addToTrash(
                path = fileItem.path!!,
                type = fileItem.type?.name ?: "",
                trashFolderProgress = { total, max ->
                    activity?.runOnUiThread {
                        copyFileDialog?.updateProgress(Pair(total, max))
                    }
                },
                actionResult = {
                    searchViewModel.addTrashFolder(it)
                }
            )
            trashed.add(fileItem)
        }
    }.onSuccess {
        // Every item was trashed, so all of them are removed from the results.
        searchViewModel.removeFiles(items) {
            activity?.runOnUiThread {
                copyFileDialog?.dismiss()
            }
        }
    }.onFailure { error ->
        searchViewModel.removeFiles(trashed) {
            activity?.runOnUiThread {
                copyFileDialog?.dismiss()
                if (error !is CancellationException) activity?.let { ctx ->
                    Toast.makeText(ctx, error.localizedMessage ?: error.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
