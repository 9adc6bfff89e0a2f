package app.download.callbacks

import com.melvalio.example.presentation.downloads.DownloadFragment

/** Posts a position pair to the download fragment's copy-file dialog. */
class DownloadPositionRunnable(
    val fragment: DownloadFragment,
    val x: Double,
    val y: Double
) : Runnable {
    override fun run() {
        // toInt truncates toward zero, so 12.9 becomes 12. Nothing happens while the dialog is
        // null.
        fragment.copyFileDialog?.updateProgress(Pair(x.toInt(), y.toInt()))
    }
}
