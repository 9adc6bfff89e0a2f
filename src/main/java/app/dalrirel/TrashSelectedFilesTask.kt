/*
 * Moves each selected document to trash through AppUtils.addToTrash and updates the fragment's
 * progress dialog on the main thread. Any exception stops the loop and is kept as a value instead
 * of propagating. On success, and only while an activity is attached, the dialog shows completion
 * and the media scanner rescans every path. All the scans share one counter through
 * ScanCompletionListener, along with a callback that posts SelectionDone. On failure the dialog is
 * dismissed.
 */
package app.dalrirel

import android.media.MediaScannerConnection
import androidx.lifecycle.viewModelScope
import app.activity.withActivity
import app.callbacks2.AppUtils
import app.copymove.callbacks.ScanCompletionListener
import app.cloud.DocumentItem
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class TrashSelectedFilesTask(
    private val fragment: DalriRelFragment,
    private val items: ArrayList<DocumentItem>
){

    suspend fun run() {
        withContext(Dispatchers.Main) {
            fragment.withActivity { fragment.copyDialog?.show(fragment.childFragmentManager, "") }
        }

        val error: Throwable? = try {
            for ((index, it) in items.withIndex()) {
                // The index is zero-based, so the third of five items reports (2, 5); a null name
                // or path throws here and becomes the caught error.
                withContext(Dispatchers.Main) { fragment.copyDialog?.updateProgress(Pair(index, items.size), it.name!!) }

                AppUtils.addToTrash(
                    it.path!!, "DOCUMENT",
                    trashFolderProgress = { progress, max ->
                        fragment.activity?.runOnUiThread { fragment.copyFileDialog?.updateProgress(Pair(progress, max)) }
                    },
                    actionResult = { trash ->
                        fragment.dalriRelViewModel.viewModelScope.launch(Dispatchers.IO) { addTrashFolder(fragment.dalriRelViewModel, trash) }
                        fragment.mainViewModel.refreshFiles(listOf(it.path!!))
                    })
            }

            null
        } catch (e: Throwable) {
            e
        }

        val activity = fragment.activity

        // If the activity is gone, a successful run skips both the completion display and the
        // scans.
        if (error == null && activity != null) {
            withContext(Dispatchers.Main) {
                fragment.copyDialog?.showCompleted()
            }

            val paths = ArrayList<String>(items.size)

            items.forEach {
                // A null path becomes an empty string, so the list keeps one entry per item and
                // matches size.
                paths.add(it.path ?: "")
            }

            val onComplete: () -> Unit = {
                fragment.activity?.runOnUiThread(DalriRelFragment.SelectionDone(fragment, items))
            }

            val counter = Ref.IntRef()
            val size = paths.size

            paths.forEach {
                MediaScannerConnection.scanFile(
                    activity,
                    arrayOf(it),
                    null,
                    ScanCompletionListener(counter, size, onComplete)
                )
            }
        }

        if (error != null) {
            fragment.activity?.runOnUiThread { fragment.copyDialog?.dismiss() }
        }
    }
}
