/*
 * Runnable that sends the done amount as a Double together with the total to the fragment's copy
 * dialog when one exists.
 */
package app.dropbox.callbacks

import com.melvalio.example.presentation.dropbox.DropBoxFragment

class UploadProgressRunnable(
    private val fragment: DropBoxFragment,
    private val done: Long?,
    private val total: Long?
) : Runnable {
    override fun run() {
        fragment.copyDialog?.let {
            it.updateProgress(Pair(done!!.toDouble(), total!!))
        }
    }
}
