/*
 * Dismisses the owning CompressTask's dialog, if present, allowing state loss.
 */
package app.compress.task

import android.app.Activity

class DismissCompressDialogOnComplete(private val owner: CompressTask) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        owner.dialog?.dismissAllowingStateLoss()
    }
}
