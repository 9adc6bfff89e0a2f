/*
 * Cancels the fragment's copy job, if any, and drops the reference to it.
 */
package app.images.actions

import com.melvalio.example.presentation.images.ImagesFragment

class CancelCopyJobLambda(private val fragment: ImagesFragment) : () -> Unit {
    override fun invoke() {
        fragment.copyJob?.cancel(null)
        fragment.copyJob = null
    }
}
