/*
 * Moves a list of selected files and folders to trash while a progress dialog is shown. run shows
 * the dialog on the Main dispatcher, then for each item updates the dialog's count on Main and
 * calls processItem, which either posts a failure notice or hands the path to transferItem.
 * transferItem picks an AppUtils trash call by whether the item is a folder or by file-type checks
 * on its path. Each call gets a progress callback that posts a runnable to the UI thread and a
 * trash callback that passes the resulting TrashFolderItem to fragment.trashViewModel.delete.
 * After the loop, one success or one failure runnable is posted.
 */
package app.internalstorage.callbacks

import android.app.Activity
import app.activity.endsWithPrimaryType
import app.activity.isInGroupOne
import app.activity.isInGroupTwo
import app.activity.withActivity
import app.callbacks2.AppUtils
import app.cloud.TrashFolderItem
import app.download.callbacks.ImagePositionRunnable
import app.download.callbacks.PositionDialogRunnable
import app.download.callbacks.PositionNotifyRunnable
import app.download.callbacks.PositionUpdateRunnable
import app.download.callbacks.UnknownPositionRunnable
import app.model.FileItem2
import app.ui.runnables.DeleteResultRunnable
import app.ui.runnables.FailureNotifyRunnable
import app.utils.DocumentFileHelper
import app.utils.FileNameUtils
import com.applovin.impl.dispatch.d_2
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class SelectedItemsCoroutine(
    private val fragment: InternalStorageFragment,
    private val selectedItems: List<FileItem2>
) {

    /**
     * The dialog must be shown before the loop, because the loop's progress updates go through the
     * same fragment.dialog and do nothing while it is null.
     */
    suspend fun run() {
        withContext(Dispatchers.Main) {
            ShowDialogCoroutine(fragment).run()
        }

        // A throw from any item ends the whole loop, so the items after it are not processed and
        // only the failure runnable is posted. Items already trashed stay trashed.
        runCatching {

            // Items are handled one at a time in list order. Each progress update finishes on Main
            // before that item's transfer starts.
            selectedItems.forEachIndexed { index, it ->

                withContext(Dispatchers.Main) { CopyProgressCoroutine(fragment, index, selectedItems, it).run() }
                processItem(it)
            }
        }.onSuccess {
            // This runs only when no item threw. A skipped item still counts as success here.
            fragment.activity?.runOnUiThread(DeleteResultRunnable(fragment, 2))
        }.onFailure { throwable ->
            throwable.printStackTrace()
            fragment.activity?.runOnUiThread(d_2(fragment, 2))
        }
    }

    /**
     * Skips the item when DocumentFileHelper.isAccessible returns true for its path: a
     * FailureNotifyRunnable with code 4 is posted, and the loop moves on to the next item. If the
     * fragment has no context, the check is false and the item is transferred.
     */
    private suspend fun processItem(it: FileItem2) {
        if (fragment.context?.let { ctx -> DocumentFileHelper.isAccessible(ctx, it.path) } == true ||
            fragment.context?.let { ctx -> DocumentFileHelper.isAccessible(ctx, it.path) } == true
        ) {
            fragment.activity?.runOnUiThread(FailureNotifyRunnable(fragment, 4))
            return
        }
        transferItem(it)
    }

    /**
     * The branches are tried in order and the first match wins. For example, a path that passes
     * both FileNameUtils.isImage and isInGroupTwo is trashed as "IMAGE" with the image callbacks.
     * Three branches share the "DOCUMENT" label but differ in which progress runnable they drive.
     */
    private suspend fun transferItem(it: FileItem2) {
        val itemPath = it.path

        when {
            // Folders go through moveFolderToTrash, whose progress callback takes a Long second
            // argument, unlike the Double pair used for single files.
            it.isFolder -> AppUtils.moveFolderToTrash(itemPath, CopyProgressCallback(fragment), CopyTrashCallback(fragment))

            else -> {
                val fileSize = File(itemPath).length()

                when {

                    FileNameUtils.isImage(itemPath) -> AppUtils.addToTrash(
                        itemPath,
                        "IMAGE",
                        ImageProgressCallback(fragment),
                        ImageTrashCallback(fragment)
                    )

                    FileNameUtils.isVideo(itemPath) -> AppUtils.addToTrash(
                        itemPath,
                        "VIDEO",
                        VideoProgressCallback(fragment),
                        VideoTrashCallback(fragment)
                    )

                    FileNameUtils.isAudio(itemPath) -> AppUtils.addToTrash(
                        itemPath,
                        "AUDIO",
                        AudioProgressCallback(fragment),
                        AudioTrashCallback(fragment)
                    )

                    isInGroupTwo(itemPath) -> AppUtils.addToTrash(
                        itemPath,
                        "DOCUMENT",
                        DocumentProgressCallback(fragment),
                        DocumentTrashCallback(fragment)
                    )


                    endsWithPrimaryType(itemPath) -> AppUtils.addToTrash(
                        itemPath,
                        "DOCUMENT",
                        AltDocumentProgressCallback(fragment),
                        AltDocumentTrashCallback(fragment)
                    )

                    isInGroupOne(itemPath) -> AppUtils.addToTrash(
                        itemPath,
                        "DOCUMENT",
                        OthersProgressCallback(fragment),
                        OthersTrashCallback(fragment)
                    )

                    else -> AppUtils.addToTrash(
                        itemPath,
                        "OTHERS",
                        UnknownProgressCallback(fragment),
                        UnknownTrashCallback(fragment)
                    )
                }
            }
        }
    }

    /**
     * Shows fragment.dialog through the fragment's withActivity helper, passing an (Activity) ->
     * Unit lambda class.
     */
    class ShowDialogCoroutine(
        private val fragment: InternalStorageFragment
    ) {

        fun run() = fragment.withActivity(ShowDialogLambda(fragment))

        class ShowDialogLambda(
            private val fragment: InternalStorageFragment
        ) : (Activity) -> Unit {

            override fun invoke(p1: Activity) {
                // The dialog is shown with an empty tag on the child fragment manager. If dialog
                // is null, nothing is shown.
                fragment.dialog?.show(fragment.childFragmentManager, "")
            }
        }
    }

    /**
     * Like the other trash callbacks here, this forwards the trashed entry unchanged to the
     * fragment's trash view model.
     */
    class AudioTrashCallback(private val fragment: InternalStorageFragment) : (TrashFolderItem) -> Unit {
        override fun invoke(p1: TrashFolderItem): Unit = fragment.trashViewModel.delete(p1)
    }

    /**
     * Posts to the UI thread because AppUtils may call progress from a background thread. The
     * trailing 1 is passed as given to the runnable.
     */
    class DocumentProgressCallback(private val fragment: InternalStorageFragment) : (Double, Double) -> Unit {
        override fun invoke(p1: Double, p2: Double) {
            fragment.activity?.runOnUiThread(PositionDialogRunnable(fragment, p1, p2, 1))
        }
    }

    class DocumentTrashCallback(private val fragment: InternalStorageFragment) : (TrashFolderItem) -> Unit {
        override fun invoke(p1: TrashFolderItem): Unit = fragment.trashViewModel.delete(p1)
    }

    class AltDocumentProgressCallback(private val fragment: InternalStorageFragment) : (Double, Double) -> Unit {
        override fun invoke(p1: Double, p2: Double) {
            fragment.activity?.runOnUiThread(PositionUpdateRunnable(fragment, p1, p2, 1))
        }
    }

    class AltDocumentTrashCallback(private val fragment: InternalStorageFragment) : (TrashFolderItem) -> Unit {
        override fun invoke(p1: TrashFolderItem): Unit = fragment.trashViewModel.delete(p1)
    }

    class OthersProgressCallback(private val fragment: InternalStorageFragment) : (Double, Double) -> Unit {
        override fun invoke(p1: Double, p2: Double) {
            fragment.activity?.runOnUiThread(PositionNotifyRunnable(fragment, p1, p2, 1))
        }
    }

    class OthersTrashCallback(private val fragment: InternalStorageFragment) : (TrashFolderItem) -> Unit {
        override fun invoke(p1: TrashFolderItem): Unit = fragment.trashViewModel.delete(p1)
    }

    class UnknownProgressCallback(private val fragment: InternalStorageFragment) : (Double, Double) -> Unit {
        override fun invoke(p1: Double, p2: Double) {
            fragment.activity?.runOnUiThread(UnknownPositionRunnable(fragment, p1, p2, 1))
        }
    }

    class UnknownTrashCallback(private val fragment: InternalStorageFragment) : (TrashFolderItem) -> Unit {
        override fun invoke(p1: TrashFolderItem): Unit = fragment.trashViewModel.delete(p1)
    }

    /**
     * Sets the dialog's count and current name for one item before that item is processed.
     */
    class CopyProgressCoroutine(
        private val fragment: InternalStorageFragment,
        private val index: Int,
        private val list: List<FileItem2>,
        private val item: FileItem2
    ) {

        fun run() {
            // The first update pairs the current index with the name. With 3 items and index 0,
            // the dialog gets (0, 3) and the item's name.
            fragment.dialog?.updateProgress(Pair(index, list.size), item.name)
            // The second update advances the count right away. For the same item it sends (1, 3),
            // so the last item shows (3, 3) before its transfer has run.
            fragment.dialog?.updateProgress(Pair(index + 1, list.size))
        }
    }

    /**
     * Used only for folders, and carries a Long second value through to ProgressUpdateRunnable.
     */
    class CopyProgressCallback(private val fragment: InternalStorageFragment) : (Double, Long) -> Unit {
        override fun invoke(p1: Double, p2: Long) {
            fragment.activity?.runOnUiThread(ProgressUpdateRunnable(fragment, p1, p2))
        }
    }

    class CopyTrashCallback(private val fragment: InternalStorageFragment) : (TrashFolderItem) -> Unit {
        override fun invoke(p1: TrashFolderItem): Unit = fragment.trashViewModel.delete(p1)
    }

    class ImageProgressCallback(private val fragment: InternalStorageFragment) : (Double, Double) -> Unit {
        override fun invoke(p1: Double, p2: Double) {
            fragment.activity?.runOnUiThread(ImagePositionRunnable(fragment, p1, p2, 1))
        }
    }

    class ImageTrashCallback(private val fragment: InternalStorageFragment) : (TrashFolderItem) -> Unit {
        override fun invoke(p1: TrashFolderItem): Unit = fragment.trashViewModel.delete(p1)
    }

    /**
     * Unlike most progress runnables here, VideoPositionRunnable and AudioPositionRunnable get no
     * trailing 1 argument.
     */
    class VideoProgressCallback(private val fragment: InternalStorageFragment) : (Double, Double) -> Unit {
        override fun invoke(p1: Double, p2: Double) {
            fragment.activity?.runOnUiThread(VideoPositionRunnable(fragment, p1, p2))
        }
    }

    class VideoTrashCallback(private val fragment: InternalStorageFragment) : (TrashFolderItem) -> Unit {
        override fun invoke(p1: TrashFolderItem): Unit = fragment.trashViewModel.delete(p1)
    }

    class AudioProgressCallback(private val fragment: InternalStorageFragment) : (Double, Double) -> Unit {
        override fun invoke(p1: Double, p2: Double) {
            fragment.activity?.runOnUiThread(AudioPositionRunnable(fragment, p1, p2))
        }
    }

    /**
     * Closes the dialog and asks the view model to reload all five file categories.
     * requireActivity throws if the fragment is no longer attached when this runs.
     */
    class DismissAndRefreshCallback(private val fragment: InternalStorageFragment) : (Activity) -> Unit {
        override fun invoke(p1: Activity) {

            fragment.dialog?.dismiss()

            val viewModel = fragment.viewModel

            viewModel.loadImages(fragment.requireActivity())

            viewModel.loadVideos(fragment.requireActivity())

            viewModel.loadAudio(fragment.requireActivity())

            viewModel.loadDocuments(fragment.requireActivity())

            viewModel.loadOthers(fragment.requireActivity())
        }
    }

    /**
     * Only closes the dialog and reloads nothing, so the listed files stay as they were.
     */
    class DismissDialogCallback(private val fragment: InternalStorageFragment) : (Activity) -> Unit {
        override fun invoke(p1: Activity) {
            fragment.dialog?.dismiss()
        }
    }
}
