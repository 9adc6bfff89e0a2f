/*
 * Seeks the service's song forward by a fixed step. The service clamps the target at the song's
 * length when that length is known.
 */
package app.player

import android.view.View
import app.compress.task.AppConstants

/** Moves the song SEEK_STEP_MS on. */
class ForwardSecondsClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        PlaybackService.command(v.context, AppConstants.ACTION_PROGRESS) { putExtra(PlaybackService.EXTRA_SEEK_BY, SEEK_STEP_MS) }
    }

    companion object {
        const val SEEK_STEP_MS = 10_000L
    }
}
