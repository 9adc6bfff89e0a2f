package app.search.clicks

import app.activity.makeGone
import app.activity.makeVisible
import app.binding.SearchBinding
import com.melvalio.example.presentation.search.SearchFragment

// handles click on a search history item
// populates search with clicked history item and
// triggers a filtered search immediately
class SearchTextLambda(
    private val binding: SearchBinding,
    private val fragment: SearchFragment
) : (String) -> Unit {

    /**
     * The search uses the input's trimmed text, not searchText as passed in.
     */
    override fun invoke(searchText: String) {
        // Sets the search bar text to the clicked history item
        binding.edtSearch.apply {
            setText(searchText)
            // Puts the cursor after the inserted text.
            setSelection(length())
        }
        // Starts a search using the selected filter and type
        fragment.searchFiles(
            binding.edtSearch.text?.trim().toString(),
            fragment.selectedCategory,
            fragment.keyword.lowercase(),
            fragment.selectedTimeIndex
        )
        // Displays search results and filter options
        binding.allFilesRecyclerView.makeVisible()
        // Results replace the history list. Hiding history keeps the two lists from showing at
        // once.
        binding.filterCollaps.makeVisible()
        binding.historyRecyclerView.makeGone()
    }
}
