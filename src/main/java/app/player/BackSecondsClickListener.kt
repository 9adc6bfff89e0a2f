/*
 * Seeks the service's song back by the forward button's step. The service clamps the target so it
 * never goes below zero.
 */
package app.player

import android.view.View
import app.compress.task.AppConstants

/** Moves the song ForwardSecondsClickListener.SEEK_STEP_MS back. */
class BackSecondsClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        PlaybackService.command(v.context, AppConstants.ACTION_PROGRESS) {
            putExtra(PlaybackService.EXTRA_SEEK_BY, -ForwardSecondsClickListener.SEEK_STEP_MS)
        }
    }
}
