/*
 * Runnable that passes an item's index, the total count and its name to the fragment's copy
 * dialog, and does nothing when no dialog exists.
 */
package app.dropbox.callbacks

import com.melvalio.example.presentation.dropbox.DropBoxFragment

// ====================== COPY / UPLOAD DIALOG RUNNABLES ======================

class CopyFileRunnable(
    private val fragment: DropBoxFragment,
    private val index: Int,
    private val size: Int,
    private val name: String
) : Runnable {
    override fun run() {
        fragment.copyDialog?.let {
            it.updateProgress(Pair(index, size), name)
        }
    }
}
