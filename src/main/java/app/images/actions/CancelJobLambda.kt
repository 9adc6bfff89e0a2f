/*
 * Cancels the fragment's current job, if one is set, then clears the field to null.
 */
package app.images.actions

import com.melvalio.example.presentation.images.ImagesFragment

class CancelJobLambda(private val fragment: ImagesFragment) : () -> Unit {
    override fun invoke() {
        fragment.job?.cancel()
        fragment.job = null
    }
}
