/*
 * Runs the wrapped callback through CallbackRunnable on the activity's UI thread.
 */
package app.activity

import android.app.Activity

class UiThreadCallback(private val activity: Activity, private val callback: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        activity.runOnUiThread(CallbackRunnable(callback))
    }
}
