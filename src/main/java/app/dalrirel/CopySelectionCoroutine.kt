/*
 * Walks the selected items in order, showing the fragment's copyFileDialog first, then for each
 * item posting its index, total and name to the dialog, passing its path to AppUtils.deleteFiles
 * and, in that call's callback, refreshing the path and posting a progress update; SelectionDone
 * is posted to the UI thread at the end.
 */
package app.dalrirel

import android.content.Context
import app.activity.withActivity
import app.callbacks2.AppUtils
import app.cloud.DocumentItem
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DalriRelFragment.copySelectionCoroutine(selectedItems: ArrayList<DocumentItem>) {
    withContext(Dispatchers.Main) {
        withActivity {
            copyFileDialog?.show(childFragmentManager, "")
        }
    }
    for ((position, item) in selectedItems.withIndex()) {
        withContext(Dispatchers.Main) {
            copyFileDialog?.updateProgress(
                Pair(
                    position,
                    selectedItems.size
                ), item.name!!
            )
        }
        AppUtils.deleteFiles(
            requireContext(), arrayListOf(item.path!!)
        ) {
            mainViewModel().refreshFiles(listOf(item.path!!))
            activity?.runOnUiThread(
                ProgressUpdateRunnable(
                    this, position, selectedItems
                )
            )
        }
    }
    activity?.runOnUiThread(DalriRelFragment.SelectionDone(this, selectedItems))
}
