/*
 * Shows the copy dialog on the main thread, then hides each item in turn through
 * AppUtils.hideFile. Item counts go to the dialog, and hideFile's size callbacks go through
 * ShowProgressRunnable on the UI thread. If the whole loop succeeds, the list goes to the view
 * model's updateItems, and its callback posts RunnableTask. Any failure posts z_2 instead.
 */
package app.search.clicks

import android.media.MediaScannerConnection
import androidx.lifecycle.z_2
import app.activity.MediaScanListener
import app.callbacks2.AppUtils
import app.download.callbacks.ShowProgressRunnable
import app.task.RunnableTask
import app.ui.base.FileItem
import com.melvalio.example.presentation.search.SearchFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun moreClicksCoroutine(fragment: SearchFragment, items: ArrayList<FileItem>) {
    withContext(Dispatchers.Main) {
        fragment.copyFileDialog?.show(fragment.childFragmentManager, "")
    }
    // runCatching catches every Throwable, including a null path or title and the cancellation of
    // searchJob, so the first failure skips the remaining items and goes to the failure branch.
    val exceptionOrNull = runCatching {
        for ((index, item) in items.withIndex()) {
            withContext(Dispatchers.Main) {
                // The pair holds the zero-based index and the total, so the first of three items
                // shows (0, 3) before it is processed.
                fragment.copyFileDialog?.updateProgress(
                    Pair(index, items.size),
                    item.title!!
                )
            }
            // An item with no type is passed as "IMAGE". Only a non-null result from the first
            // callback is saved as a safe folder and then media-scanned.
            AppUtils.hideFile(
                src = item.path!!,
                fileExtention = item.type?.name ?: "IMAGE",
                { mode ->
                    mode?.let { safeFolder ->
                        try {
                            fragment.viewModel.addSafeFolder(safeFolder)
                            MediaScannerConnection.scanFile(
                                fragment.getContext(), arrayOf(item.path.toString()), null,
                                MediaScanListener()
                            )

                        } catch (e: Exception) {
                            // Scan and save failures are ignored
                        }
                    }
                }, { size: Double, totalSize: Double ->
                    val p: Double = (size)
                    // Nothing is posted while getActivity() returns null.
                    fragment.getActivity()?.runOnUiThread(
                        ShowProgressRunnable(
                            fragment,
                            p,
                            item
                        )
                    )
                })

        }
    }
    // This branch and the failure branch below exclude each other; updateItems runs only if no
    // item threw.
    exceptionOrNull.onSuccess {
        fragment.viewModel.updateItems(
            items,  // Hidden item list
            {
                fragment.activity?.runOnUiThread(
                    RunnableTask(
                        fragment,
                        5
                    )
                )
            })
    }
    exceptionOrNull.exceptionOrNull()?.let {
        fragment.getActivity()?.runOnUiThread(
            z_2(fragment, 4)
        )
    }
}
