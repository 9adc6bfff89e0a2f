/*
 * Starts the interstitial flow by running an InterstitialLoadAction against the fragment's
 * activity through withActivity.
 */
package app.imagepreview

import app.activity.withActivity
import com.melvalio.example.presentation.images.preview.ImagePreviewFragment

internal class ImagePreviewAdStarter(
    private val fragment: ImagePreviewFragment
) : () -> Unit {
    override fun invoke() {
        fragment.withActivity(InterstitialLoadAction(fragment))
    }
}
