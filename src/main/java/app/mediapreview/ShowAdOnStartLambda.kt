/*
 * No-argument entry point that runs ShowAdAndCloseLambda with the fragment's activity through the
 * withActivity helper.
 */
package app.mediapreview

import app.activity.withActivity
import com.melvalio.example.presentation.media.preview.MediaPreviewFragment

class ShowAdOnStartLambda(
    private val fragment: MediaPreviewFragment
) : () -> Unit {
    override fun invoke() {
        fragment.withActivity(ShowAdAndCloseLambda(fragment))
    }
}
