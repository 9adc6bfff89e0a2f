/*
 * Adapts a Play services success listener to a Kotlin callback, passing the result on unchanged
 * whatever the value of kind.
 */
package app.drive

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallbackAdapter(
    private val kind: Int,
    private val callback: (Any?) -> Unit

) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> {
                callback(result)
            }
            else -> {
                callback(result)
            }
        }
    }
}
