/*
 * Cancels the fragment's running hideJob, if any, and clears the reference.
 */
package app.others

import com.melvalio.example.presentation.others.OthersFragment

class CancelJobOnDismissLambda(private val fragment: OthersFragment) : () -> Unit {
    override fun invoke() {
        fragment.hideJob?.cancel(null)
        fragment.hideJob = null
    }
}
