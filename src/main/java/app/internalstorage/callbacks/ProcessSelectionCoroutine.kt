/*
 * Runs a removal pass over the selected items and shows its progress in the fragment's copy
 * dialog. Dialog calls switch to Dispatchers.Main, while the file work stays on the caller's
 * dispatcher. Each item takes one of three paths, chosen by access and by type, and the dialog
 * advances to index + 1 once that path succeeds. After the loop, the dialog is dismissed and the
 * view model is refreshed on the UI thread.
 */
package app.internalstorage.callbacks

import android.app.Activity
import app.activity.withActivity
import app.callbacks2.AppUtils
import app.callbacks2.FileCopier
import app.docs.uitask.DocumentHelper
import app.models.FileItem
import app.utils.canAccess
import app.utils.rescanFiles
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProcessSelectionCoroutine(
    private val fragment: InternalStorageFragment,
    private val selectedItems: List<FileItem>
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            fragment.withActivity {
                fragment.copyDialog?.show(fragment.childFragmentManager, "")
            }
        }


        // Progress is first set to the item's zero-based index. For 3 items, the second item shows
        // 1 of 3 while it runs and 2 of 3 once it is done.
        selectedItems.forEachIndexed { index, item ->

            withContext(Dispatchers.Main) {
                fragment.copyDialog?.updateProgress(
                    progress = Pair(index, selectedItems.size),
                    currentFileName = item.name
                )
            }

            // Items that pass the context's access check are deleted as documents. If no document
            // is returned, the delete is skipped, but progress still advances.
            if (fragment.context?.canAccess(item.path) == true
                || fragment.context?.canAccess(item.path) == true
            ) {

                DocumentHelper.getDocument(fragment.requireContext(), item.path)?.delete()
                withContext(Dispatchers.Main) {
                    fragment.copyDialog?.updateProgress(Pair(index + 1, selectedItems.size))
                }
            } else if (item.isDirectory) {
                // Directories that fail the access check are made writable and rescanned. Any
                // exception leaves progress unchanged and reports the item on the UI thread.
                try {
                    FileCopier.makeWritable(FileCopier.resolve(item.path))

                    fragment.activity?.applicationContext?.rescanFiles(arrayListOf(item.path))
                    withContext(Dispatchers.Main) {
                        fragment.copyDialog?.updateProgress(Pair(index + 1, selectedItems.size))
                    }
                } catch (e: Exception) {
                    fragment.activity?.runOnUiThread {
                        fragment.showOperationFailed(item)
                    }
                }
            } else {
                // In this branch, progress advances only through the onSuccess callback, which is
                // posted to the UI thread as an UpdateProgressRunnable.
                AppUtils.deleteFiles(
                    fragment.requireContext(),
                    files = arrayListOf(item.path),
                    onSuccess = {
                        fragment.activity?.runOnUiThread(
                            UpdateProgressRunnable(
                                fragment,
                                index,
                                selectedItems
                            )
                        )
                    }
                )
            }
        }


        fragment.activity?.runOnUiThread {
            fragment.withActivity(RefreshAfterDismissLambda(fragment))
        }

    }

    /**
     * Dismisses the dialog first, then refreshes the view model in a fixed order that ends with
     * the list reload.
     */
    private class RefreshAfterDismissLambda(
        private val fragment: InternalStorageFragment
    ) : (Activity) -> Unit {
        override fun invoke(activity: Activity) {
            fragment.copyDialog?.dismiss()
            fragment.mainViewModel.apply {
                resetState(fragment.requireActivity())
                refreshTitle(fragment.requireActivity())
                updateMenu(fragment.requireActivity())
                clearSearch(fragment.requireActivity())
                refreshList(fragment.requireActivity())
            }

        }
    }
}
