/*
 * Copies the items on a background coroutine. It shows the fragment's progress dialog, then passes
 * each item's path to AppUtils.hideFile, whose callback records the returned folder, scans the
 * file and refreshes the main list. The whole loop runs inside runCatching, so a thrown error or
 * cancellation ends the remaining items. On success it refreshes the main view model and dismisses
 * the dialog. On failure it only dismisses the dialog.
 */
package app.dalrirel

import android.app.Activity
import android.media.MediaScannerConnection
import androidx.lifecycle.viewModelScope
import app.activity.MediaScanListener
import app.callbacks2.AppUtils
import app.cloud.DocumentItem
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CopyFilesCoroutine(
    private val fragment: DalriRelFragment,
    private val items: ArrayList<DocumentItem>
) {
    
    class DismissDialogOnUi(private val fragment: DalriRelFragment) : (Activity) -> Unit {
        override fun invoke(p1: Activity) {
            fragment.copyDialog?.dismiss()
        }
    }
    
    class AttachActivityCallback(private val fragment: DalriRelFragment) : (Activity) -> Unit {
        override fun invoke(activity: Activity) {
            fragment.mainViewModel().refresh(fragment.requireActivity())
        }
    }
    
    class DismissDialogOnUiAlt(private val fragment: DalriRelFragment) : (Activity) -> Unit {
        override fun invoke(p1: Activity) {
            fragment.copyDialog?.dismiss()
        }
    }
    
    suspend fun run() {
        val result = runCatching {
            withContext(Dispatchers.Main) {
                // The dialog calls switch to Main because the caller runs this coroutine on IO.
                fragment.copyDialog?.show(fragment.childFragmentManager, "")
            }
            for ((idx, item) in items.withIndex()) {
                withContext(Dispatchers.Main) {
                    // Progress is a pair of the zero-based index and the total, so the first of
                    // three items passes (0, 3). A null title throws, which ends the loop through
                    // runCatching.
                    fragment.copyDialog?.updateProgress(Pair(idx, items.size), item.title!!)
                }
                val progressCallback: (Number, Number) -> Unit = { x, y ->
                    fragment.activity?.runOnUiThread(ProgressUpdateRunnable(fragment, idx, items))
                }
                // When the callback's folder is null, recording, scanning and refreshing are
                // skipped for this item.
                AppUtils.hideFile(
                    item.path!!,
                    "DOCUMENT"
                ) { safeFolder ->
                    if (safeFolder != null) {
                        // Exceptions from recording, scanning or refreshing are swallowed here, so
                        // they do not reach runCatching and the loop goes on.
                        try {
                            val viewModel = fragment.dalriRelViewModel()
                            // Launched in viewModelScope, so storing the record is not cancelled with the
                            // fragment's job.
                            viewModel.viewModelScope.launch(Dispatchers.IO) { addSafeFolder(viewModel, safeFolder) }
                            MediaScannerConnection.scanFile(
                                fragment.context,
                                arrayOf(item.path.toString()),
                                null,
                                MediaScanListener()
                            )
                            fragment.mainViewModel().refreshFiles(listOf(item.path!!))
                        } catch (e: Exception) {
                            // ignore
                        }
                    }
                }
            }
        }
        // Both actions are posted to the UI thread because run() may finish on IO. If the fragment
        // has no activity, nothing is refreshed or dismissed.
        if (result.isSuccess) {
            fragment.activity?.let { activity ->
                activity.runOnUiThread {
                    AttachActivityCallback(fragment).invoke(activity)
                    DismissDialogOnUi(fragment).invoke(activity)
                }
            }
        }
        if (result.exceptionOrNull() != null) {
            fragment.activity?.let { activity ->
                activity.runOnUiThread {
                    DismissDialogOnUiAlt(fragment).invoke(activity)
                }
            }
        }
    }
}
