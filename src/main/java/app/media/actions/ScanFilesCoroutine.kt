/*
 * Walks a list of media items inside a coroutine. It shows a progress dialog on the main thread
 * and hands each item's path to AppUtils.hideFile. When hideFile reports a folder, the callback
 * records it, requests a media scan of the path and refreshes the path in the main view model. The
 * dialog is shown before the loop so that the per-item progress updates have something to update.
 * The loop runs inside runCatching: if it gets through every item, FragmentUiRunnable is posted
 * with the list, and any exception ends the remaining items and only dismisses the dialog. Three
 * small Activity callbacks sit beside it.
 */
package app.media.actions

import android.app.Activity
import android.media.MediaScannerConnection
import android.util.Log
import app.activity.MediaScanListener
import app.callbacks2.AppUtils
import app.cloud.MediaItem
import app.cloud.SafeFolder
import app.ui.listeners.FragmentUiRunnable
import com.melvalio.example.presentation.media.MediaFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScanFilesCoroutine(val fragment2: MediaFragment, val items: ArrayList<MediaItem>) {

    suspend fun scan() {
        withContext(Dispatchers.Main) {
            fragment2.dialog?.show(fragment2.childFragmentManager, "")
        }

        // runCatching also catches a cancellation thrown at a withContext switch, so a cancelled
        // coroutine takes the failure branch below.
        val result = runCatching {
            items.forEachIndexed { index, item ->
                withContext(Dispatchers.Main) {
                    // Progress is a zero-based index paired with the total, so three items produce
                    // 0 to 3, 1 to 3 and 2 to 3. A null name throws here and ends the whole loop.
                    fragment2.dialog?.updateProgress(index to items.size, item.name!!)
                }


                // A null path throws before hideFile is called, which skips the remaining items
                // and leads to the failure branch.
                val path = item.path!!
                // Built but not handed to hideFile
                val progressCallback: (Number, Number) -> Unit = { progress: Number, total: Number ->
                    val progressLong = progress.toDouble()
                    val totalLong = total.toDouble()
                    fragment2.activity?.runOnUiThread(
                        CopyProgressTask(
                            fragment2,
                            progressLong,
                            item
                        )
                    )
                }


                // Runs only for a non-null folder. Any exception while scanning or refreshing is
                // logged.
                val callback: (SafeFolder?) -> Unit = { folder: SafeFolder? ->
                    if (folder != null) {
                        try {
                            // The folder is stored first. If that throws, the catch below skips
                            // both the scan and the refresh.
                            fragment2.mediaViewModel().addSafeFolder(folder)
                            // Scans this item's path.
                            MediaScannerConnection.scanFile(
                                fragment2.context,
                                arrayOf(path),
                                null,
                                MediaScanListener()
                            )


                            // scanFile returns before scanning finishes, so this refresh does not
                            // wait for MediaScanListener to hear the result.
                            val viewModel = fragment2.mainViewModel()
                            viewModel.refreshPath(item.path!!)
                        } catch (e: Exception) {
                            Log.e("ScanFilesCoroutine", "Scanning or refreshing the hidden file failed", e)
                        }
                    }
                }

                // The callback's own try/catch keeps its failures out of runCatching. Only
                // exceptions from hideFile itself, or from the lines above, end the loop.
                AppUtils.hideFile(
                    path,
                    "VIDEO",
                    callback
                )
            }

        }

        // FragmentUiRunnable gets the full list, not just the items whose callback received a
        // folder.
        result.onSuccess {
            fragment2.activity?.runOnUiThread(
                FragmentUiRunnable(
                    fragment2,
                    items
                )
            )
        }

        // Only the dialog is dismissed. Work already done for earlier items is not undone, and no
        // FragmentUiRunnable is posted.
        result.onFailure {
            fragment2.activity?.runOnUiThread {
                fragment2.dialog?.dismiss()
            }
        }

    }

    /**
     * Ignores the Activity argument and passes the fragment's own activity to onMainAction.
     * requireActivity throws if the fragment is detached.
     */
    class ShowMainActivityAction(
        private val fragment: MediaFragment
    ) : (Activity) -> Unit {
        override fun invoke(it: Activity) {
            fragment.mainViewModel().onMainAction(fragment.requireActivity())
        }
    }

    /**
     * The dismiss actions ignore their argument and do nothing when the dialog is null.
     */
    class DismissDialogAction(
        private val fragment: MediaFragment
    ) : (Activity) -> Unit {
        override fun invoke(it: Activity) {
            fragment.dialog?.dismiss()
        }
    }

    class DismissDialogAltAction(
        private val fragment: MediaFragment
    ) : (Activity) -> Unit {
        override fun invoke(it: Activity) {
            fragment.dialog?.dismiss()
        }
    }
}
