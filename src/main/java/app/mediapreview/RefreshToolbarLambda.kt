/*
 * Runs after a trash move removes an item: shows a toast, refreshes the preview adapter, and
 * navigates back once the video list is empty.
 */
package app.mediapreview

import app.utils.ToastUtils
import com.melvalio.example.presentation.media.preview.MediaPreviewFragment
import com.google.android.material.appbar.MaterialToolbar

class RefreshToolbarLambda(
    private val fragment: MediaPreviewFragment,
    private val toolbar: MaterialToolbar
) : () -> Unit {
    override fun invoke() {
        toolbar.context?.let { ToastUtils.showToast(it, 0, "called") }
        fragment.previewAdapter?.refresh()
        if (fragment.mediaViewModel.previewVideos.size == 0) {
            fragment.navigateBack()
        }
    }
}
