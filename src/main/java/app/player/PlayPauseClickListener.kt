package app.player

import android.view.View
import app.compress.task.AppConstants

/** The play/pause button: pauses while the service plays, else plays. */
class PlayPauseClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        PlaybackService.command(v.context, if (PlaybackService.playing) AppConstants.ACTION_PAUSE else AppConstants.ACTION_PLAY)
    }
}
