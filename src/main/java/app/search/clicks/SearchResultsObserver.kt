/*
 * Copies each delivered list into viewModel.searchResults, so later edits to the caller's list
 * don't reach it, then posts true to searchLoaded and runs p_2(activity, 3) on the UI thread.
 */
package app.search.clicks

import androidx.fragment.app.FragmentActivity
import com.applovin.impl.adview.activity.listeners.p_2
import com.melvalio.example.presentation.search.SearchViewModel

class SearchResultsObserver(
    private val viewModel: SearchViewModel,
    private val activity:  FragmentActivity
) : (ArrayList<Any>) -> Unit {
    override fun invoke(list: ArrayList<Any>) {
        val result = ArrayList<Any>(list)
        viewModel.searchResults = result
        viewModel.searchLoaded.postValue(true)
        activity.runOnUiThread(
            p_2(activity,3)
        )
    }
}
