/*
 * Permission-result handler that, when access is granted, moves the current media item into a safe
 * folder on an IO coroutine in the fragment's lifecycle scope. On success the item at the pager's
 * current position is removed from the view model, and the empty-list check then runs on the UI
 * thread. On failure a toast is shown on the UI thread. When hideFile hands back a safe folder,
 * that folder is registered through the view model and the item's path is rescanned so the media
 * store sees the change.
 */
package app.mediapreview

import android.media.MediaScannerConnection
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.activity.MediaScanListener
import app.binding.ViewPagerToolbarBinding
import app.callbacks2.AppUtils
import app.cloud.MediaItem
import app.media.actions.addSafeFolderCoroutine
import app.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.melvalio.example.presentation.media.preview.MediaPreviewFragment
import com.google.android.material.appbar.MaterialToolbar

class LaunchLoadLambda(
    private val fragment: MediaPreviewFragment,
    private val video: MediaItem,
    private val toolbar: MaterialToolbar,
    private val binding: ViewPagerToolbarBinding
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        // A denied permission does nothing.
        if (granted) {
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                // Only exceptions thrown by hideFile itself count as failure, including the
                // null-path exception from the !! on video.path. Exceptions inside the callback
                // are swallowed and leave the result successful.
                val result = runCatching {
                    AppUtils.hideFile(video.path!!, "IMAGE") { safeFolder ->
                        try {
                            if (safeFolder != null) {
                                val mainViewModel = fragment.viewModel()
                                // This runs in the view model's own scope, so saving the folder is
                                // not cancelled when the fragment's lifecycle ends.
                                mainViewModel.viewModelScope.launch(Dispatchers.IO) { addSafeFolderCoroutine(mainViewModel, safeFolder) }
                                MediaScannerConnection.scanFile(
                                    toolbar.context, arrayOf(video.path.toString()), null, MediaScanListener()
                                )

                            }
                        } catch (_: Exception) {
                        }
                    }
                }
                // The hidden item leaves the pager; the refresh is posted back to the UI thread.
                if (result.isSuccess) {
                    fragment.viewModel()
                        .removeItemAt(binding.viewPager.currentItem) {
                            fragment.activity?.runOnUiThread(CheckEmptyListLambda(fragment))
                        }
                }
                if (result.isFailure) {
                    fragment.activity?.runOnUiThread(
                        { toolbar.context.showToast("Failed to move to safe folder") }
                    )
                }
            }
        }
    }
}
