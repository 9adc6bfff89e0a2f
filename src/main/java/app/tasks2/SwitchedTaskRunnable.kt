/*
 * Runs a deferred UI update chosen by kind, casting the two untyped arguments for that branch.
 * Kind 0 reports an exception, possibly null, to a task listener. Kind 1 writes copy progress into
 * a dialog's bar and percent label. Kind 2 runs two activity callbacks for the SD card fragment,
 * and any other value shows a native ad in another fragment.
 */
package app.tasks2

import app.activity.withActivity
import app.sdcard.SdCardCallbacks
import app.sdcard.SdCardPathCallback
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.progressindicator.LinearProgressIndicator

class SwitchedTaskRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val wrapper = first as TaskListener.TaskHandlerWrapper
                val exception = second as Exception?
                wrapper.listener.onError(exception)
            }

            1 -> {
                val dialog = first as CopyFileDialog
                val size = second as Pair<*, *>
                val binding = dialog.binding
                if (binding != null) {
                    // The pair holds the done count first and the total second, and the total
                    // becomes the bar's maximum.
                    val totalInt = (size.second as Number).toInt()
                    val progressBar: LinearProgressIndicator = binding.progress
                    progressBar.max = totalInt
                    val progress = size.first as Number
                    progressBar.progress = progress.toInt()
                    // For 30 of 120 this is 30.0 / 120 * 100 = 25.0, which is shown as "25%" after
                    // truncation.
                    val percent = progress.toInt().toDouble() / (size.second as Number).toInt().toLong() * 100
                    binding.percentText.text = "${percent.toInt()}%"
                }
            }

            2 -> {
                val fragment = first as SdCardFragment
                val path = second as String
                val callback = SdCardCallbacks(fragment)
                // The general callbacks run before the one that is given the path.
                fragment.withActivity(callback)
                val pathCallback = SdCardPathCallback(fragment, path)
                fragment.withActivity(pathCallback)
            }

            else -> {
                val fragment = first as DalriRelFragment
                val ad = second as NativeAd
                fragment.showNativeAd(ad)
            }
        }
    }
}
