/*
 * Passes a boolean result to the callback on the activity's UI thread, whatever thread calls it.
 */
package app.activity

import androidx.fragment.app.FragmentActivity

class UiBooleanCallback(private val activity: FragmentActivity, private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        activity.runOnUiThread(BooleanCallbackRunnable(callback, success))
    }
}
