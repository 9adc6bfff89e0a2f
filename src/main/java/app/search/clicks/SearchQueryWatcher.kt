/*
 * Runs a new search on every edit and toggles the filter panel. onTextChanged hides filterCollaps
 * and searches with the trimmed text plus the fragment's category, keyword and time index.
 */
package app.search.clicks

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.SearchBinding
import com.melvalio.example.presentation.search.SearchFragment

class SearchQueryWatcher(
    private val binding:  SearchBinding,
    private val fragment: SearchFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // TextWatcher calls this after onTextChanged, so clearing the field first hides the panel
        // and searches an empty query, then shows the panel again here.
        if (s == null || s.trim().isEmpty()) {
            if (View.VISIBLE != binding.filterCollaps.visibility) binding.filterCollaps.makeVisible()
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) { }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        if (s != null) {
            binding.filterCollaps.makeGone()
            fragment.searchFiles(s.trim().toString(), fragment.selectedCategory, fragment.keyword, fragment.selectedTimeIndex)
        } else {
            Log.d("TAG", "onTextChanged: ")
            binding.filterCollaps.makeVisible()
        }
    }
}
