/*
 * On success, asks the media scanner to scan the path and reports through the callback on the UI
 * thread. On failure, reports false on the UI thread.
 */
package app.activity

import android.app.Activity
import android.media.MediaScannerConnection
import android.os.Handler
import android.os.Looper
import app.callbacks2.MediaScanCompletedListener

class MediaScanCallback(private val activity: Activity, private val path: String, private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            val uiCallback = UiThreadCallback(activity, callback)
            val handler = Handler(Looper.getMainLooper())
            // The same UI callback is also posted with a 1000 ms delay, and this handler is handed
            // to the scan listener.
            handler.postDelayed({ uiCallback() }, 1000L)
            MediaScannerConnection.scanFile(activity.applicationContext, arrayOf(path), null, MediaScanCompletedListener(handler, activity, uiCallback))
        } else {
            activity.runOnUiThread { callback(false) }
        }
    }
}
