package app.mediapreview

import android.media.MediaScannerConnection
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.activity.MediaScanListener
import app.binding.ViewPagerToolbarBinding
import app.callbacks2.AppUtils
import app.cloud.MediaItem
import app.media.actions.AddSafeFolderCoroutine
import app.runnables.ToolbarRunnable
import com.melvalio.example.presentation.media.preview.MediaPreviewFragment
import com.google.android.material.appbar.MaterialToolbar

class LaunchLoadLambda(
    private val fragment: MediaPreviewFragment,
    private val video: MediaItem,
    private val toolbar: MaterialToolbar,
    private val binding: ViewPagerToolbarBinding
) : (Boolean) -> Unit {
    /**
     * Only when permission is granted: the item's file is hidden, and then the page the pager is
     * showing is reloaded.
     */
    override fun invoke(granted: Boolean) {
        if (granted) {
            sj.e_2.b(fragment.lifecycleScope, sj.s0_2.b, {
                // This only catches failures from hideFile itself. Errors inside the callback are
                // swallowed below, so they still count as success.
                val result = runCatching {
                    AppUtils.hideFile(video.path!!, "IMAGE") { safeFolder ->
                        try {
                            if (safeFolder != null) {
                                // Rescans the item's path so the media store picks up the change.
                                MediaScannerConnection.scanFile(
                                    toolbar.context, arrayOf(video.path.toString()), null, MediaScanListener()
                                )
                                val mainViewModel = fragment.viewModel()
                                sj.e_2.b(mainViewModel.viewModelScope, sj.s0_2.b, AddSafeFolderCoroutine(mainViewModel, safeFolder, null), 2)

                            }
                        } catch (_: Exception) {
                        }
                    }
                }
                // Toolbar updates from the reload are posted back to the UI thread.
                if (result.isSuccess) {
                    fragment.viewModel()
                        .loadMediaAt(binding.viewPager.currentItem) {
                            fragment.activity?.runOnUiThread(ToolbarRunnable(2, toolbar, fragment))
                        }
                }
                if (result.isFailure) {
                    fragment.activity?.runOnUiThread(
                        com.applovin.impl.a.a.b_2(toolbar, 4)
                    )
                }
            }, 2)
        }
    }
}
