package app.search.clicks

import app.callbacks2.PreferenceStore
import com.melvalio.example.presentation.search.SearchFragment

// handles removal of a search query from history
// removes entry from storage and updates the history list
class DeleteSearchLambda(
    private val fragment: SearchFragment
) : (String) -> Unit {

    override fun invoke(deleteText: String) {
        // The saved history is read fresh here, so the delete works on the stored list, not the
        // adapter's copy.
        val updatedHistory = PreferenceStore.getSearchHistory()

        //Removes the selected item from the list
        updatedHistory.remove(deleteText)

        // Saves the updated search history
        PreferenceStore.setSearchHistory(updatedHistory)

        // Refreshes the history adapter with the updated list
        fragment.historyAdapter?.apply {
            // The stored history is saved even when there is no adapter. The adapter's list is
            // then rebuilt to match it.
            searchList.clear()
            searchList.addAll(updatedHistory)
            notifyDataSetChanged()
        }
    }

}
