/*
 * Ad-dismiss handler that sets a stored boolean flag only when dismissal is reported. It calls
 * onAdDone on the fragment in either case.
 */
package app.mediapreview

import app.callbacks2.PreferenceStore
import com.melvalio.example.presentation.media.preview.MediaPreviewFragment

class OnAdDismissLambda(
    private val fragment: MediaPreviewFragment
) : (Boolean) -> Unit {

    override fun invoke(isDismissed: Boolean) {
        if (isDismissed) {
            PreferenceStore.putBoolean("video_viewer_int", true)
        }
        fragment.onAdDone()
    }
}
