/*
 * Cancels the fragment's running search job, if any, and clears the reference to it.
 */
package app.search.clicks

import com.melvalio.example.presentation.search.SearchFragment

class ClearSearchAction(val fragment: SearchFragment) : () -> Unit {

    override fun invoke() {
        fragment.searchJob?.cancel(null)
        fragment.searchJob = null
    }
}
