/*
 * Cancels the fragment's current job, if any, and drops the reference to it.
 */
package app.dropbox.callbacks

import com.melvalio.example.presentation.dropbox.DropBoxFragment

class ClearCallbackLambda(private val fragment: DropBoxFragment) : () -> Unit {
    override fun invoke() {
        fragment.job?.cancel()
        fragment.job = null
    }
}
