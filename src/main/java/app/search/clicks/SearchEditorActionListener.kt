/*
 * Runs a search when the keyboard's done action fires. It hides the keyboard, searches with the
 * fragment's current category, keyword and time filters, and records the query in the stored
 * history. It then shows the results and filter views in place of the history list.
 */
package app.search.clicks

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.activity.hideKeyboard
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.SearchBinding
import app.callbacks2.PreferenceStore
import com.melvalio.example.presentation.search.SearchFragment
import kotlin.collections.removeLast

internal class SearchEditorActionListener(private val binding: SearchBinding, private val fragment: SearchFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        // Only the done action is handled, and it returns true even when the text is null and no
        // search runs; any other action returns false.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val text = binding.edtSearch.text?.toString()
            if (text != null) {
                val editText = binding.edtSearch
                editText.hideKeyboard()
                /**
                 * Search here
                 * */
                val query = editText.text?.trim()?.toString() ?: ""
                fragment.searchFiles(query, fragment.selectedCategory, fragment.keyword, fragment.selectedTimeIndex)
                PreferenceStore.apply {
                    val getList = getSearchHistory()
                    // The history keeps at most five recent queries
                    if (getList.isNotEmpty()) {
                        // At five entries the oldest is dropped before the new query goes to the
                        // front, so [a,b,c,d,e] plus f gives [f,a,b,c,d]; a repeated query is
                        // added again, not moved.
                        if (getList.size == 5) {
                            getList.removeLast()
                        }
                    }
                    getList.add(0, editText.text?.trim()?.toString().orEmpty())
                    setSearchHistory(getList)
                }
                binding.allFilesRecyclerView.makeVisible()
                binding.filterCollaps.makeVisible()
                binding.historyRecyclerView.makeGone()
            }
            handled = true
        }
        return handled
    }
}
