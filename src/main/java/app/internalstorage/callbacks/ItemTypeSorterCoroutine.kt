/*
 * Sorts a list of storage items by type and hands each one to a copy or hide routine, with a
 * progress dialog on screen while it works. sortItemTypes shows the fragment's dialog on the main
 * thread, then walks the list in order and updates progress before dispatching each item.
 * Non-empty folders go to AppUtils.hideFolder, and every other item is passed to
 * InternalStorageFragment.copyItem with a category taken from path checks. After the loop, a
 * success or failure runnable is posted to the UI thread. The nested lambda classes dismiss the
 * same dialog, and one of them also reloads the main view model's lists.
 */
package app.internalstorage.callbacks

import android.app.Activity
import app.activity.endsWithPrimaryType
import app.activity.isInGroupOne
import app.activity.isInGroupTwo
import app.activity.withActivity
import app.callbacks.DispatchRunnable
import app.callbacks2.AppUtils
import app.data.room.StorageResultRunnable
import app.model.FileCategory
import app.model.FileItem2
import app.utils.FileNameUtils
import androidx.lifecycle.viewModelScope
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ItemTypeSorterCoroutine {

    suspend fun sortItemTypes(
        fragment: InternalStorageFragment,
        inputList: List<FileItem2>
    ) {
        // The dialog is a UI component, so showing it switches to Main, and this happens before
        // any progress update is sent.
        withContext(Dispatchers.Main) {
            fragment.withActivity { fragment.dialog?.show(fragment.childFragmentManager, "") }
        }
        // The whole loop is inside runCatching, so the first exception skips all remaining items
        // and leads to the failure branch.
        val result = runCatching {
            val listEntries = inputList.withIndex()

            for ((index, item) in listEntries) {
                // Progress is zero-based: the third item of ten reports (2, 10), so the first
                // number never reaches the size.
                withContext(Dispatchers.Main) { fragment.dialog?.updateProgress(Pair(index, inputList.size ), item.name); }
                // A folder with childCount 0 fails this check and falls through to the path checks
                // below.
                if (item.isFolder && item.childCount > 0) {
                    AppUtils.hideFolder(
                        itemPath = item.path,
                        folderLabel = "FOLDER",
                        onProgress = { progress, total ->
                            fragment.activity?.runOnUiThread(CopyProgressRunnable(fragment, progress, item))
                        },
                        onComplete = {
                            fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                                // This launch is not awaited, so the move can still be running
                                // after the loop ends and the success runnable is posted.
                                it.moveToSafeFolder(fragment.viewModel)
                            }
                        }
                    )
                } else if (FileNameUtils.isImage(item.path)) {
                    InternalStorageFragment.copyItem(fragment, item, FileCategory.IMAGE)

                } else if (FileNameUtils.isVideo(item.path)) {
                    InternalStorageFragment.copyItem(fragment, item, FileCategory.VIDEO)

                } else if (FileNameUtils.isAudio(item.path)) {
                    InternalStorageFragment.copyItem(fragment, item, FileCategory.AUDIO)

                } else if (isInGroupTwo(item.path)) {
                    InternalStorageFragment.copyItem(fragment, item, FileCategory.DOCUMENT)

                } else if (isInGroupOne(item.path)) {
                    InternalStorageFragment.copyItem(fragment, item, FileCategory.DOCUMENT)

                } else if (endsWithPrimaryType(item.path)) {
                    InternalStorageFragment.copyItem(fragment, item, FileCategory.DOCUMENT)

                } else {
                    InternalStorageFragment.copyItem(fragment, item, FileCategory.OTHERS)

                }

            }

        }
        // A Result is either success or failure, so only one of the two runnables is posted.
        if (result.isSuccess) {
            fragment.activity?.runOnUiThread(StorageResultRunnable(fragment, 5))
        }
        result.exceptionOrNull()?.let {
            fragment.activity?.runOnUiThread(DispatchRunnable(fragment, 7))

        }

    }
    /**
     * Ignores its Activity argument, dismisses the dialog, then reloads five lists;
     * requireActivity throws if the fragment is no longer attached.
     */
    class ReloadAfterDismissLambda(private val fragment: InternalStorageFragment) : (Activity) -> Unit {
        override fun invoke(activity: Activity) {
            with(fragment) { dialog?.dismiss() }
            with(fragment.mainViewModel) {
                reloadInternal(fragment.requireActivity())
                reloadImages(fragment.requireActivity())
                reloadVideos(fragment.requireActivity())
                reloadDocuments(fragment.requireActivity())
                reloadOthers(fragment.requireActivity())
            }
        }
    }
    /**
     * Only dismisses the dialog; the Activity argument is unused.
     */
    class DismissDialogLambda(private val fragment: InternalStorageFragment) : (Activity) -> Unit {
        override fun invoke(activity: Activity) {
            with(fragment) { dialog?.dismiss() }
        }
    }
}
