/*
 * Passes user drags on the seek bar to the fragment's updateProgress. While a touch is in progress
 * it keeps the fragment's isSeeking flag set, and it cancels the fragment's progress animator when
 * the touch begins.
 */
package app.mediaplayer

import android.widget.SeekBar
import app.widget.SeekBarChangeAdapter
import com.melvalio.example.presentation.mediaplayer.MediaPlayerFragment

internal class MediaSeekBarListener(
    private val fragment: MediaPlayerFragment,
) : SeekBarChangeAdapter() {

    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean,
    ) {
        // Changes not made by the user are skipped, so setting progress from code never calls
        // updateProgress.
        if (!fromUser) return
        fragment.updateProgress(progress, seekBar.max)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        fragment.isSeeking = true
        // The animator may be null; when present it is cancelled here and not restarted by this
        // listener.
        fragment.progressAnimator?.cancel()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fragment.isSeeking = false
    }
}
