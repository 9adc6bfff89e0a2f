package app.player

import android.widget.SeekBar
import app.callbacks2.TimeFormatter
import app.compress.task.AppConstants
import com.melvalio.example.presentation.ui.activities.mediaplayer.MediaPlayerActivity

/** The music player's seek bar: a drag shows its time, and where it is let go the song goes. */
class SeekBarListener(private val activity: MediaPlayerActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) activity.binding.songCurrentProgress.text = TimeFormatter.formatDuration(progress.toLong())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // The bar follows the finger, not the animator, until the seek is done.
        activity.progressAnimator?.cancel()
        activity.instantProgress = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        activity.instantProgress = false
        PlaybackService.command(activity, AppConstants.ACTION_PROGRESS) {
            putExtra(PlaybackService.EXTRA_PROGRESS, seekBar.progress.toLong())
        }
    }
}
