/*
 * Click handler for a preview page that records the chosen video as recent through the main view
 * model. It then starts the video player activity with the video's path as an extra, or starts
 * nothing if the fragment has no activity.
 */
package app.mediapreview

import app.activity.AppUtils.createIntentWithExtras
import app.cloud.MediaItem
import com.melvalio.example.presentation.media.preview.MediaPreviewFragment
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity

class OpenVideoLambda(
    private val fragment: MediaPreviewFragment
) : (MediaItem) -> Unit {

    override fun invoke(video: MediaItem) {
        fragment.mainViewModel
        ArrayList(fragment.viewModel().previewVideos)
        fragment.mainViewModel.addToRecent(video.toRecord())
        fragment.activity?.let { act ->
            act.startActivity(createIntentWithExtras(act, VideoPlayerActivity::class.java, "video_extra" to video.path))
        }
    }
}
