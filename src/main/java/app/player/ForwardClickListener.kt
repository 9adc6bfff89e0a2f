package app.player

import android.view.View
import app.compress.task.AppConstants

/** The next song of the service's queue. */
class ForwardClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        PlaybackService.command(v.context, AppConstants.ACTION_TRACK) { putExtra(PlaybackService.EXTRA_SKIP, 1) }
    }
}
