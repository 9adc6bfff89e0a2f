/*
 * Wraps a progress-dialog update so it can be posted to the UI thread, with index and total passed
 * as one pair.
 */
package app.sdcard

import com.melvalio.example.presentation.sdcard.SdCardFragment

class ShowProgressRunnable(
    private val fragment: SdCardFragment,
    private val index: Int,
    private val total: Int,
    private val name: String
):Runnable{

    override fun run() {
        fragment.copyDialog?.updateProgress(
            Pair(index, total),
            name
        )
    }
}
