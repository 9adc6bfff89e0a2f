/*
 * Cancels the fragment's running job, if any, then clears its job field.
 */
package app.media.actions

import com.melvalio.example.presentation.media.MediaFragment

class ClearJobLambda(
    private val fragment: MediaFragment
) : () -> Unit {
    override fun invoke() {
        fragment.job?.cancel(null)
        fragment.job = null
    }
}
