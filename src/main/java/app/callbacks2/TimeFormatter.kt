package app.callbacks2

import java.util.Locale

/** Play times as the players show them. */
object TimeFormatter {

    /**
     * mm:ss under an hour, else hh:mm:ss: 185_000 ms gives "03:05", 3_725_000 ms "01:02:05".
     * Negative times count as 0.
     */
    fun formatDuration(milliseconds: Long): String {
        val seconds = milliseconds.coerceAtLeast(0) / 1000
        val minutes = seconds / 60
        return if (minutes < 60) {
            String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds % 60)
        } else {
            String.format(Locale.getDefault(), "%02d:%02d:%02d", minutes / 60, minutes % 60, seconds % 60)
        }
    }
}
