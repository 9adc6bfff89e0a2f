/*
 * Receives the delete dialog's answer and removes the previewed video, either permanently or into
 * the trash. The permanent path hands the file to AppUtils.deleteFiles, and its completion drops
 * the item from the list. The trash path moves the file on the IO dispatcher, then returns to the
 * main thread to update the list and show a toast.
 */
package app.mediapreview

import androidx.lifecycle.lifecycleScope
import app.utils.showToast as makeToast
import app.binding.ViewPagerToolbarBinding
import app.callbacks2.AppUtils
import com.melvalio.example.presentation.media.preview.MediaPreviewFragment
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteConfirmLambda(
    private val binding: ViewPagerToolbarBinding,
    private val fragment: MediaPreviewFragment,
    private val toolbar: MaterialToolbar
) : (Boolean) -> Unit {
    override fun invoke(permanently: Boolean) {
        with(binding) {
            // Only acts when the pager position indexes the list; with an empty list the upper
            // bound is -1, so nothing happens.
            if (viewPager.currentItem >= 0 &&
                viewPager.currentItem <= fragment.mediaViewModel.previewVideos.size - 1
            ) {
                val videoItem = fragment.mediaViewModel.previewVideos[viewPager.currentItem]
                if (permanently) {
                    // ConfirmDeleteLambda removes the list entry later and reads the pager
                    // position again when it runs; a null path throws here.
                    AppUtils.deleteFiles(
                        fragment.requireContext(),
                        arrayListOf(videoItem.path!!),
                        ConfirmDeleteLambda(
                            binding,
                            fragment
                        )
                    )
                } else {
                    val position = viewPager.currentItem
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        // The trash move runs inside the coroutine, so onSuccess runs only after
                        // the move itself finishes.
                        val result = runCatching {
                            // A null path makes moveToTrashCoroutine throw; runCatching turns that
                            // into the failure toast instead of a crash.
                            moveToTrashCoroutine(
                                videoItem,
                                fragment
                            )
                        }
                        withContext(Dispatchers.Main) {
                            result.onSuccess {
                                // The pager position read before the launch chooses the
                                // item removed from the list.
                                fragment.mediaViewModel.removeItemAt(
                                    position,
                                    RefreshToolbarLambda(fragment, toolbar)
                                )
                                toolbar.context?.makeToast("Successfully delete")
                            }.onFailure {
                                toolbar.context?.makeToast("Failed to delete")
                            }
                        }
                    }
                }
            }
        }
    }
}
