/*
 * Pushes one progress value and its total into the fragment's copy dialog, and does nothing when
 * no dialog exists.
 */
package app.internalstorage.callbacks

import com.melvalio.example.presentation.internalstorage.InternalStorageFragment

/**
 * Runnable for updating copy/move progress dialog.
 */
class ProgressUpdateRunnable(
    private val fragment: InternalStorageFragment,
    private val progress: Double,
    private val total: Long
) : Runnable {

    override fun run() {
        fragment.copyDialog?.updateProgress(Pair(progress, total))
    }
}
