/*
 * Shows the zoom indicator with the label for zoom for one second, then hides it.
 */
package app.videoplayer

import app.model.MetadataBundleParser
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity
import kotlinx.coroutines.delay

class ZoomHintCoroutine(
    private val activity: VideoPlayerActivity,
    private val zoom: Int,
) {
    suspend fun run() {
        // The values 0 and 8 are View.VISIBLE and View.GONE; cancelling during the delay leaves
        // the indicator visible.
        activity.binding().zoomIndicator.visibility = 0
        activity.binding().zoomText.text = MetadataBundleParser.zoomLabel(zoom)
        delay(1000L)
        activity.binding().zoomIndicator.visibility = 8
    }
}
