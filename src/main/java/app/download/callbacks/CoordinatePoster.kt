/*
 * Runnable that passes two Double coordinates, truncated to Ints, to the fragment's copy dialog
 * progress update.
 */
package app.download.callbacks

import com.melvalio.example.presentation.downloads.DownloadFragment

class CoordinatePoster(
    val fragment: DownloadFragment, val xPos: Double,
    val yPos: Double
) : Runnable {
    override fun run() {
        // Nothing happens when copyFileDialog is null; toInt drops the fraction, so 3.9 becomes 3.
        fragment.copyFileDialog?.updateProgress(Pair(xPos.toInt(), yPos.toInt()))
    }
}
