/*
 * Ad-close handler that stores a preference flag only when the ad reports it was closed. It then
 * always tells the fragment the ad step is done.
 */
package app.mediapreview

import app.callbacks2.PreferenceStore
import com.melvalio.example.presentation.media.preview.MediaPreviewFragment

class OnAdClosedLambda(private val fragment: MediaPreviewFragment) : (Boolean) -> Unit {
    override fun invoke(isClosed: Boolean) {
        if (isClosed) {
            PreferenceStore.putBoolean("video_viewer_int", true)
        }
        fragment.onAdDone()
    }
}
