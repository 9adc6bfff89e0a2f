package app.search.clicks

import app.callbacks2.AppUtils
import app.ui.base.FileItem
import com.melvalio.example.presentation.search.SearchFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs its file work on the caller's dispatcher and switches to Main only for dialog calls.
 */
suspend internal inline fun SearchFragment.trashSelectedItems(items: ArrayList<FileItem>) {
    withContext(Dispatchers.Main) {
        copyFileDialog?.show(childFragmentManager, "")
    }
    // Any throw, including a null path or title, stops the loop and skips removal; the dialog is
    // then only dismissed.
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
        }
    }.onSuccess {
        // Results are removed only after every item was trashed.
        searchViewModel.removeFiles(items) {
            activity?.runOnUiThread {
                copyFileDialog?.dismiss()
            }
        }
    }.onFailure {
        activity?.runOnUiThread {
            copyFileDialog?.dismiss()
        }
    }
}
