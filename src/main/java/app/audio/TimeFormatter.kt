package app.audio

import java.util.Locale
import kotlin.math.abs

/** Playback times as the players show them: mm:ss, or h:mm:ss from an hour on. */
object TimeFormatter {

    fun formatDuration(milliseconds: Long): String {
        val seconds = milliseconds / 1000
        val hours = seconds / 3600
        return if (hours > 0) {
            String.format(Locale.getDefault(), "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
        } else {
            String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)
        }
    }

    /** A jump's length with its direction: "+00:10" forward, "-00:05" back. */
    fun formatSignedDuration(milliseconds: Long): String =
        (if (milliseconds < 0) "-" else "+") + formatDuration(abs(milliseconds))
}
