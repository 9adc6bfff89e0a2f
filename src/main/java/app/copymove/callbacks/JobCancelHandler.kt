/*
 * Cancels the fragment's current job, if any, and sets it to null, so repeated calls do nothing.
 */
package app.copymove.callbacks

import com.melvalio.example.presentation.copymove.CopyMoveFragment

class JobCancelHandler(
    val fragment: CopyMoveFragment,
) : () -> Unit {

    override fun invoke(): Unit = fragment.run {
        job?.cancel()
        job = null
    }
}
