package app.search.clicks

import app.binding.SearchBinding
import com.melvalio.example.presentation.search.SearchFragment

// callback triggered when search is focused
class SearchFocusCallback(
    private val binding: SearchBinding,
    private val fragment: SearchFragment
) : (Boolean?) -> Unit {

    /**
     * Only true triggers a search; false and null do nothing. Each time the field gains focus, the
     * search runs again with the current trimmed text, even if it is empty.
     */
    override fun invoke(hasFocus: Boolean?) {
        // Starts a search using the selected filter and type
        if (hasFocus == true) {
            fragment.searchFiles(
                binding.edtSearch.text?.trim().toString(),
                fragment.selectedCategory,
                fragment.keyword.lowercase(),
                fragment.selectedTimeIndex
            )
        }
    }
}
