/*
 * Dismisses the owning DecompressFileController's dialog when one is set.
 */
package app.compress.task

import android.app.Activity

class DismissDecompressDialog(private val owner: DecompressFileController) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        owner.dialog?.dismiss()
    }
}
