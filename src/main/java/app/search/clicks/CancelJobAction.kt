/*
 * Cancels the fragment's current search job, if there is one, and then drops the reference to it.
 */
package app.search.clicks

import com.melvalio.example.presentation.search.SearchFragment

class CancelJobAction(
    private val fragment: SearchFragment
) : () -> Unit {
    override fun invoke() {
        fragment.searchJob?.cancel()

        fragment.searchJob = null
    }
}
