/*
 * Moves each selected file into a category chosen from its runtime type, showing the copy dialog
 * first and naming each file in it as it goes. UI calls switch to the main dispatcher while the
 * moves run on the caller's context. Any exception in the loop, including a null title or path,
 * ends it and takes the failure branch. Otherwise the dialog shows completion and each selected
 * path goes to the media scanner.
 */
package app.copymove.callbacks

import android.media.MediaScannerConnection
import android.util.Log
import app.cloud.AudioItem
import app.cloud.DocumentItem
import app.cloud.ImageItem
import app.cloud.MediaItem
import app.ui.base.FileItem
import app.extensions.runSafely
import app.model.FileCategory
import app.task.RunnableTask
import com.applovin.adview.a_2
import com.melvalio.example.presentation.copymove.CopyMoveFragment
import dialoglisteners.FileNameUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.moveFiles(fragment: CopyMoveFragment) {
    withContext(Dispatchers.Main) {
        fragment.copyDialog?.show(fragment.childFragmentManager, "")
    }
    // One runCatching wraps the whole loop, so a failing file stops the remaining ones and no
    // earlier move is undone here.
    val isSuccess = runCatching {
        val copyMoveFragmentViewModel = fragment.mainViewModel()
        copyMoveFragmentViewModel.selectedFiles.forEach {
            withContext(Dispatchers.Main) {
                fragment.copyDialog?.let { dialog ->
                    runSafely(dialog, FileNameUpdate(dialog, it.title!!))
                }
            }
            // Items of any other type are skipped without error.
            when (it) {
                is ImageItem -> fragment.moveFile(it.path!!, FileCategory.IMAGE).apply {
                    Log.d("data_track", "move files processing")
                }

                is MediaItem -> fragment.moveFile(it.path!!, FileCategory.VIDEO)
                is DocumentItem -> fragment.moveFile(
                    it.path!!,
                    // ordinals 4 and 5 of the document type map to APK and ZIP
                    when (it.documentType.ordinal) {
                        // For example, a document whose type ordinal is 2 falls to the else branch
                        // and goes to DOCUMENT.
                        4 -> FileCategory.APK
                        5 -> FileCategory.ZIP
                        else -> FileCategory.DOCUMENT
                    }
                ).apply {
                    Log.d("data_track", "move files processing")
                }

                is AudioItem -> fragment.moveFile(it.path!!, FileCategory.AUDIO)
                else -> Unit
            }
        }
    }
    isSuccess.onSuccess {
        withContext(Dispatchers.Main) {
            fragment.copyDialog?.showCompleted()
        }
        val onMediaScanCompletionListener: () -> Unit = {
            fragment.activity?.runOnUiThread(RunnableTask(fragment, 4))
        }
        val uploadItemsArray: List<FileItem> = fragment.mainViewModel().selectedFiles
        val size: Int = uploadItemsArray.size
        // One IntRef is shared by every ScanCompletionListener, together with the total size and
        // the same completion callback.
        val mCount: Ref.IntRef = Ref.IntRef()
        for (item in uploadItemsArray) {
            // This is called once per item, with a null MIME type so the scanner infers the type
            // from the path.
            MediaScannerConnection.scanFile(
                fragment.context,
                arrayOf(
                    item.path
                ), null,
                ScanCompletionListener(mCount, size, onMediaScanCompletionListener)
            )
        }
    }
    // Exactly one of onSuccess and onFailure runs for a given result.
    isSuccess.onFailure {
        Log.d("data_track", "move files onFailure")
        // If the fragment has no activity, the safe call posts nothing.
        fragment.activity?.runOnUiThread(a_2(fragment, 4))
    }
}
