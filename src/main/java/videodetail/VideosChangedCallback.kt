package videodetail

import app.cloud.MediaItem
import com.melvalio.example.presentation.media.detail.DetailVideoFragment

/** The detail list shows the view model's videos each time they change. */
class VideosChangedCallback(private val fragment: DetailVideoFragment) : (List<MediaItem>?) -> Unit {
    override fun invoke(videos: List<MediaItem>?) {
        fragment.adapter?.setVideos(videos.orEmpty())
    }
}
