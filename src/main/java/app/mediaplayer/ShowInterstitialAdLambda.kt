/*
 * A no-argument callback that passes ShowAdThenResumeAction to the fragment's withActivity helper.
 */
package app.mediaplayer

import app.activity.withActivity
import com.melvalio.example.presentation.mediaplayer.MediaPlayerFragment

internal class ShowInterstitialAdLambda(
    private val fragment: MediaPlayerFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.withActivity(ShowAdThenResumeAction(fragment))
    }
}
