package app.callbacks2

import android.util.Log
import app.cloud.SafeFolder

// Logs the hide step, then hands the item to the callback.
class HideFileCallback(
    private val callback: (SafeFolder) -> Unit,
    private val item: SafeFolder
) : Function1<Boolean, Unit> {

    /**
     * The Boolean result is ignored, so the callback runs whatever its value.
     */
    override fun invoke(p1: Boolean) {
        Log.d("data_track", "hideFile: delete process version not r plus 1")
        callback(item)
    }
}
