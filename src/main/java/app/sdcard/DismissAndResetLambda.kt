/*
 * Tears down a running file operation: it dismisses the progress dialog, cancels the job, forgets
 * it in copyJob, then clears the selection.
 */
package app.sdcard

import android.app.Activity
import com.melvalio.example.presentation.sdcard.SdCardFragment

class DismissAndResetLambda(
    private val fragment: SdCardFragment
) : (Activity) -> Unit {

    override fun invoke(it: Activity) {
        fragment.copyDialog?.dismiss()
        fragment.copyJob?.cancel()
        fragment.copyJob = null
        fragment.clearSelection()
    }
}
