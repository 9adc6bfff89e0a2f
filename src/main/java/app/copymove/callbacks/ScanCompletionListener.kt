/*
 * Counts media scan completions in a shared counter and runs onComplete when the count reaches
 * expectedCount. The increment and comparison happen under a lock on the counter, so only the one
 * callback that hits the exact count fires onComplete. All scans of a batch must share one
 * counter.
 */
package app.copymove.callbacks

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import kotlin.jvm.internal.Ref

class ScanCompletionListener(
    val filesScanned: Ref.IntRef,
    val expectedCount: Int,
    val onComplete: () -> Unit,
) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(
        path: String?,
        uri: Uri?,
    ) {
        Log.d("data_track", "hideFile: MediaScanning completed for $path")

        // Run the completion callback once every file has been scanned
        if (synchronized(filesScanned) { ++filesScanned.element == expectedCount }) {
            onComplete()
        }
    }
}
