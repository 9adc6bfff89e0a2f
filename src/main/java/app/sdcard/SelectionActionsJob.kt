/*
 * Moves a list of selected file items to the trash from a coroutine, one item at a time, showing
 * progress in the fragment's dialog. run shows the dialog on the main thread, then updates
 * progress and calls processItem for each item in order. processItem picks a category and a
 * progress runnable from the file path, and inserts each finished trash entry into the fragment's
 * trash view model. Any throwable stops the loop and posts an error runnable; otherwise a
 * completion runnable is posted. Two nested function classes dismiss the dialog, and one also
 * refreshes the main view model.
 */
package app.sdcard

import android.app.Activity
import app.activity.endsWithPrimaryType
import app.activity.isInGroupOne
import app.activity.isInGroupTwo
import app.callbacks2.AppUtils
import com.melvalio.example.presentation.sdcard.SdCardFragment
import common.ErrorRunnable
import app.model.FileItem2
import app.utils.FileNameUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recent.callbacks.CopyProgressTaskB
import recent.callbacks.CopyProgressTaskC

/**
 * Holds the fragment for its dialog, activity and view models, and the items, which are processed
 * in list order.
 */
class SelectionActionsJob(
    private val fragment: SdCardFragment,
    private val items: List<FileItem2>
) {

    /**
     * Must be called from a coroutine. Dialog work switches to Main, but processItem runs on the
     * caller's dispatcher.
     */
    suspend fun run() {
        // The dialog is shown before the loop so the progress updates have something to update; if
        // it is null, every dialog call below is skipped.
        withContext(Dispatchers.Main) {
            (fragment.dialog)?.let {
                it.show(fragment.childFragmentManager, "")
            }
        }

        try {
            items.forEachIndexed { index, fileItem2 ->
                withContext(Dispatchers.Main) {
                    // The index is zero-based, so with 3 items the dialog gets (0, 3), (1, 3), (2,
                    // 3) and never (3, 3).
                    fragment.dialog?.updateProgress(
                        Pair(index, items.size),
                        fileItem2.name
                    )
                }
                // Items are handled one after another: the next progress update waits until this
                // call returns.
                processItem(fileItem2)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // Catching Throwable also catches coroutine cancellation, so a cancelled job takes
            // this path too. Items trashed before the failure stay trashed, and the return skips
            // the completion runnable.
            fragment.activity?.runOnUiThread(ErrorRunnable(fragment, 6))
            return
        }

        // Reached only when every item finished without throwing. With an empty list it runs right
        // after the dialog is shown.
        fragment.activity?.runOnUiThread(DeleteCompleteRunnable(fragment))
    }

    // Folders are moved as a whole; files are trashed under the category matching their type
    private suspend fun processItem(item: FileItem2) {
        val filePath = item.path
        // The folder check comes first, so a folder whose name ends like an image still takes the
        // folder route.
        if (item.isFolder) {
            // The total argument is ignored here and in every branch below; only process and the
            // item are passed on.
            AppUtils.moveFolderToTrash(
                filePath,
                progressCallback = { process, total ->
                     fragment.activity?.runOnUiThread(NotifyProgress(fragment,process, item))
                },
                onMoveToTrashCompleteCallback = { trashItem ->
                    fragment.trashViewModel().insert(trashItem)
                }
            )
        } else {
            // The first matching branch wins. An image path never reaches the video check, and a
            // path that matches both group checks takes the group two branch.
            when {
                FileNameUtils.isImageFile(filePath) -> {
                    AppUtils.addToTrash(
                        filePath,
                        "IMAGE",
                        progressCallback = { process, total ->
                            fragment.activity?.runOnUiThread(UpdateProgress(fragment,process, item))
                        },
                        onMoveToTrashCompleteCallback = { trashItem ->
                            fragment.trashViewModel().insert(trashItem)
                        }
                    )
                }
                FileNameUtils.isVideoFile(filePath) -> {
                    AppUtils.addToTrash(
                        filePath,
                        "VIDEO",
                        progressCallback = { process, total ->
                            fragment.activity?.runOnUiThread(PublishProgress(fragment,process, item))
                        },
                        onMoveToTrashCompleteCallback = { trashItem ->
                            fragment.trashViewModel().insert(trashItem)
                        }
                    )
                }
                FileNameUtils.isAudioFile(filePath) -> {
                    AppUtils.addToTrash(
                        filePath,
                        "AUDIO",
                        progressCallback = { process, total ->
                            fragment.activity?.runOnUiThread(SendProgress(fragment,process, item))
                        },
                        onMoveToTrashCompleteCallback = { trashItem ->
                            fragment.trashViewModel().insert(trashItem)
                        }
                    )
                }
                // This branch and the next both use DOCUMENT and differ only in the progress
                // runnable they post.
                isInGroupTwo(filePath) -> {
                    AppUtils.addToTrash(
                        filePath,
                        "DOCUMENT",
                        progressCallback = { process, total ->
                            fragment.activity?.runOnUiThread(CopyProgressTaskB(fragment,process, item, 1))
                        },
                        onMoveToTrashCompleteCallback = { trashItem ->
                            fragment.trashViewModel().insert(trashItem)
                        }
                    )
                }
                isInGroupOne(filePath) -> {
                    AppUtils.addToTrash(
                        filePath,
                        "DOCUMENT",
                        progressCallback = { process, total ->
                            fragment.activity?.runOnUiThread(CopyProgressTaskC(fragment,process, item, 1))
                        },
                        onMoveToTrashCompleteCallback = { trashItem ->
                            fragment.trashViewModel().insert(trashItem)
                        }
                    )
                }
                // Paths that do not end with a primary type become OTHERS.
                !endsWithPrimaryType(filePath) -> {
                    AppUtils.addToTrash(
                        filePath,
                        "OTHERS",
                        progressCallback = { process, total ->
                            fragment.activity?.runOnUiThread(CopyProgressTask(fragment,process, item))
                        },
                        onMoveToTrashCompleteCallback = { trashItem ->
                            fragment.trashViewModel().insert(trashItem)
                        }
                    )
                }
                else -> {
                    // Reached only by paths that end with a primary type but match none of the
                    // checks above; they are filed as DOCUMENT.
                    AppUtils.addToTrash(
                        filePath,
                        "DOCUMENT",
                        progressCallback = { process, total ->
                            fragment.activity?.runOnUiThread(ProgressReportRunnable(fragment,process, item))
                        },
                        onMoveToTrashCompleteCallback = { trashItem ->
                            fragment.trashViewModel().insert(trashItem)
                        }
                    )
                }
            }
        }
    }

    /**
     * Ignores the Activity argument and dismisses the fragment's dialog if it exists.
     */
    class DismissDialogLambda(private val fragment: SdCardFragment) : (Activity) -> Unit {
        override fun invoke(activity: Activity) {
            (fragment.dialog)?.let {
                it.dismiss()
            }
        }
    }

    /**
     * Dismisses the dialog, then refreshes the five lists the main view model exposes, one for
     * each category label used in processItem.
     */
    class DismissAndRefreshLambda(private val fragment: SdCardFragment) : (Activity) -> Unit {
        override fun invoke(activity: Activity) {
            (fragment.dialog)?.let {
                it.dismiss()
            }
            (fragment.mainViewModel()).apply {
                // requireActivity throws if the fragment is not attached, unlike the null-guarded
                // activity calls in run.
                refreshImages(fragment.requireActivity())
                refreshVideos(fragment.requireActivity())
                refreshAudios(fragment.requireActivity())
                refreshDocuments(fragment.requireActivity())
                refreshOthers(fragment.requireActivity())
            }
        }
    }
}
