/*
 * Handles the details popup entry by handing the popup, the chosen video and the fragment to
 * ShowFileDetailLambda through withActivity; the popup is not dismissed here.
 */
package app.mediapreview

import android.view.View
import android.widget.PopupWindow
import app.cloud.MediaItem
import app.activity.withActivity
import com.melvalio.example.presentation.media.preview.MediaPreviewFragment

class VideoActionClickListener(
    private val popup: PopupWindow?,
    private val video: MediaItem,
    private val fragment: MediaPreviewFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.withActivity(ShowFileDetailLambda(popup, video, fragment))
    }
}
