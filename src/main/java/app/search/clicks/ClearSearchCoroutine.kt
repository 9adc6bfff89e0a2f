package app.search.clicks

import com.melvalio.example.presentation.search.SearchFragment

// clears search results
// sends an empty list to the results adapter
suspend fun clearSearch(fragment: SearchFragment) {
    // Does nothing when there is no adapter. An empty list empties the results view.
    fragment.searchedAdapter?.setData(emptyList())
}
