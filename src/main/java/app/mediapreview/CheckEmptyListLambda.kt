/*
 * Runs after a removal: refreshes the preview adapter, then leaves the screen once no preview
 * videos remain.
 */
package app.mediapreview

import com.melvalio.example.presentation.media.preview.MediaPreviewFragment

class CheckEmptyListLambda(private val fragment: MediaPreviewFragment) : () -> Unit {
    override fun invoke() {
        fragment.previewAdapter?.refresh()
        if (fragment.mediaViewModel.previewVideos.size == 0) {
            fragment.navigateBack()
        }
    }
}
