/*
 * Pushes the downloaded and total byte counts to the copy dialog, with the downloaded count
 * converted to Double.
 */
package app.dropbox.callbacks

import com.melvalio.example.presentation.dropbox.DropBoxFragment

class DropBoxProgressRunnable(
    private val fragment: DropBoxFragment,
    private val downloaded: Long,
    private val total: Long
) : Runnable {

    override fun run() {
        fragment.copyDialog?.updateProgress(Pair(downloaded.toDouble(), total))
    }


}
