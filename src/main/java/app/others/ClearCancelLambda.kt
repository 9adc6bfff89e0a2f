/*
 * Cancels the fragment's running job, if any, and clears its reference when invoked.
 */
package app.others

import com.melvalio.example.presentation.others.OthersFragment

class ClearCancelLambda(private val fragment: OthersFragment) : () -> Unit {
    override fun invoke() {
        fragment.job?.cancel(null)
        fragment.job = null
    }

}
