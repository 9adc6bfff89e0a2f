package videodetail

import androidx.lifecycle.ViewModelProvider
import app.activity.AppUtils
import app.cloud.MediaItem
import com.melvalio.example.presentation.media.detail.DetailVideoFragment
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity

/** A tap on a video of the detail list plays it (recorded as a recent video, as the folder pages do). */
class DetailVideoItemClickListener(private val fragment: DetailVideoFragment) : (MediaItem) -> Unit {
    override fun invoke(video: MediaItem) {
        val activity = fragment.activity ?: return
        ViewModelProvider(activity)[MainViewModel::class.java].selectVideo(video.fileId)
        activity.startActivity(
            AppUtils.createIntentWithExtras(activity, VideoPlayerActivity::class.java, Pair("video_extra", video.path))
        )
    }
}
