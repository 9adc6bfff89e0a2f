/*
 * Boolean callback that refreshes the media fragment's media and ignores the Boolean value.
 */
package app.media.actions

import com.melvalio.example.presentation.media.MediaFragment

class MediaRefreshCallback(
    private val fragment: MediaFragment,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.refreshMedia()
    }
}
