/*
 * Runs each selected audio file through AppUtils.addToTrash while a progress dialog tracks it,
 * then media-scans all paths and shows the copy message after the last scan returns. Dialog calls
 * switch to Main, and file work stays on the caller's dispatcher.
 */
package app.ui.listeners

import android.media.MediaScannerConnection
import app.callbacks2.AppUtils
import app.cloud.AudioItem
import com.melvalio.example.presentation.audios.AudiosFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SelectionCopyCoroutine {

    suspend fun copySelection(fragment: AudiosFragment, list: ArrayList<AudioItem>) {
        withContext(Dispatchers.Main) {
            fragment.copyDialog?.show(fragment.childFragmentManager, "")
        }
        // Any exception, including a null name or path hitting !!, stops the remaining items, and
        // onFailure then only dismisses the dialog.
        runCatching {
            // The index is zero-based, so three items report 0 to 3, 1 to 3 and 2 to 3.
            list.forEachIndexed { index, myFile ->
                withContext(Dispatchers.Main) { fragment.copyDialog?.updateProgress(index to list.size, myFile.name!!) }
                val oldPath = myFile.path!!
                AppUtils.addToTrash(oldPath, "AUDIO", { progress, _ ->
                    fragment.activity?.runOnUiThread {
                        fragment.setProgress(progress, myFile)
                    }
                },{ trashIt ->
                    fragment.audioViewModel.addTrashFolder(trashIt)
                    fragment.mainViewModel.removeFile(myFile.path!!)
                })

            }
        }.onFailure {
            fragment.activity?.runOnUiThread { fragment.copyDialog?.dismiss() }
        }.onSuccess {
            // If the fragment is detached, the completion dialog and the rescan are skipped.
            fragment.activity?.let { activity ->
                withContext(Dispatchers.Main) {
                    fragment.copyDialog?.showCompleted()
                }
                val paths = list.map {
                    // A null path becomes an empty string, so there is still one scan per item and
                    // the count can reach length.
                    it.path ?: ""
                }
                // Counts finished scans; the copy message is shown once every path has been scanned
                Ref.IntRef().run {
                    val length = paths.size
                    paths.forEach { path ->
                        MediaScannerConnection.scanFile(activity, arrayOf(path), null) { _, _ ->
                            val done = synchronized(this) { ++element == length }
                            if (done) {
                                fragment.activity?.runOnUiThread {
                                    fragment.showCopyMsg(list)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
