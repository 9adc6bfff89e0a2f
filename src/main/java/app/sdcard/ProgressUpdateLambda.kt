/*
 * Posts one item's copy progress to the UI thread as a CopyFileRunnable; max is dropped and
 * nothing is posted without an activity.
 */
package app.sdcard

import app.ui.base.FileItem
import com.melvalio.example.presentation.sdcard.SdCardFragment
import recent.callbacks.CopyFileRunnable

class ProgressUpdateLambda(
    private val item: FileItem,
    private val fragment: SdCardFragment
) : (Double, Double) -> Unit {

    override fun invoke(index: Double, max: Double) {
        fragment.activity?.runOnUiThread(
            CopyFileRunnable(fragment, index, item, 1)
        )
    }
}
