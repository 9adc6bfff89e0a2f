/*
 * Cancels the fragment's running upload job, if any, and clears its reference.
 */
package app.dropbox.callbacks

import com.melvalio.example.presentation.dropbox.DropBoxFragment

class ClearJobLambda(private val fragment: DropBoxFragment) : () -> Unit {
    override fun invoke() {
        fragment.uploadJob?.cancel(null)
        fragment.uploadJob = null
    }
}
