/*
 * Runs one of three finishing steps on the UI thread, chosen by selectionIconId. With 0 it renders
 * a native ad in AudiosFragment, with 1 it completes an image deletion in ImagesFragment, and with
 * any other value it completes a move to the safe folder in MediaFragment. Target and payload are
 * cast to the types each branch expects, so callers must pair them with the matching id. The last
 * two branches follow a similar sequence: clear checked state, pass the item paths to the main
 * view model, destroy and clear the class-level pendingOperation, show a toast if attached, and
 * cancel and clear the running job.
 */
package app.ui.listeners

import app.utils.showToastMessage
import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import app.cloud.ImageItem
import app.cloud.MediaItem
import app.images.actions.DismissDialogAction
import app.images.actions.ModelInitAction
import app.media.actions.SafeFolderAddedAction
import app.media.actions.ShowMainActivityAction
import com.melvalio.example.core.base.BaseFragmentForTransition
import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.media.MediaFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.nativead.NativeAd
import java.util.ArrayList

/**
 * Runnable delegate used to post work onto fragment UI threads.
 */
class FragmentUiRunnable(
    private val target: BaseFragmentForTransition<*>,
    private val payload: Any?,
    private val selectionIconId: Int
) : Runnable {
    override fun run() {
        when (selectionIconId) {
            0 -> {
                val fragment = target as AudiosFragment
                val nativeAd = payload as NativeAd
                fragment.populateNativeAdView(nativeAd)
            }
            1 -> {
                val imageFragment = target as ImagesFragment
                val delete = payload as ArrayList<ImageItem>
                imageFragment.viewModel().checkedState.setValue(false)
                // Each path is force-unwrapped while the list is built, so a single item with a
                // null path throws before any paths reach addPaths4delete.
                imageFragment.mainViewModel().addPaths4delete(delete.mapTo(ArrayList()) { it.path!! })
                val currentViewType2 = ImagesFragment.pendingOperation
                if (currentViewType2 != null) currentViewType2.destroy()
                // Clearing the shared field after destroy keeps later null checks of
                // pendingOperation from finding an operation that is already destroyed.
                ImagesFragment.pendingOperation = null
                imageFragment.withActivity(DismissDialogAction(imageFragment))
                val job = imageFragment.operationJob
                if (job != null) {
                    job.cancel()
                }
                // Cancelling and clearing the job here leaves no stale job for the next operation
                // to cancel.
                imageFragment.operationJob = null
                val message = imageFragment.context
                // context is null once the fragment is detached, and the toast is then skipped.
                if (message != null) {
                    message.showToastMessage(imageFragment.getString(R.string.successfully_delete))
                }
                imageFragment.withActivity(ModelInitAction(imageFragment))
            }
            else -> {
                // Any id other than 0 and 1 lands here, not only 2.
                val fragment = target as MediaFragment
                val copyTo = payload as ArrayList<MediaItem>
                fragment.viewModel().checkedState.setValue(false)
                // As in the delete branch, one null path throws before any path is added to the
                // safe folder.
                fragment.mainViewModel().addToSafeFolder(copyTo.mapTo(ArrayList()) { it.path!! })
                fragment.withActivity(ShowMainActivityAction(fragment))
                val recentItems = MediaFragment.pendingOperation
                if (recentItems != null) recentItems.destroy()
                MediaFragment.pendingOperation = null
                val ad = fragment.context
                if (ad != null) {
                    ad.showToastMessage(fragment.getString(R.string.successfully_added_to_safe_folder))
                }
                fragment.withActivity(SafeFolderAddedAction(fragment))
                val fragment1 = fragment.safeJob
                if (fragment1 != null) {
                    fragment1.cancel()
                }
                // Clearing safeJob after cancelling leaves the field empty for the next
                // safe-folder operation.
                fragment.safeJob = null
            }
        }
    }
}
