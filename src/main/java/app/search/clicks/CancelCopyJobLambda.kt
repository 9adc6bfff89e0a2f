/*
 * Cancels the fragment's current search job, if there is one, then clears the reference.
 */
package app.search.clicks

import com.melvalio.example.presentation.search.SearchFragment

class CancelCopyJobLambda(private val fragment: SearchFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.searchJob?.cancel(null)
        fragment.searchJob = null
    }

}
