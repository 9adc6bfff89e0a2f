package app.search.clicks

import androidx.lifecycle.lifecycleScope
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.SearchBinding
import app.ui.base.FileItem
import com.melvalio.example.presentation.search.SearchFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// callback for search results in the fragment
class SearchResultsCallback(
    private val binding: SearchBinding,
    private val fragment: SearchFragment
) : (List<FileItem>?) -> Unit {

    /**
     * A null list and an empty list both show the no-file layout, over an emptied list.
     */
    override fun invoke(files: List<FileItem>?) {
        if (files.isNullOrEmpty()) {
            fragment.lifecycleScope.launch(Dispatchers.Main) { fragment.searchedAdapter?.setData(emptyList()) }
            // May be called off the main thread. If the fragment is detached, activity is null and
            // nothing is shown.
            fragment.activity?.runOnUiThread {
                binding.progress.makeGone()
                binding.noFileLayout.makeVisible()
            }
        } else {
            // Runs in the fragment's lifecycle scope, so it is cancelled when that lifecycle is
            // destroyed.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                showSearchResults(binding, fragment, files)
            }
        }
    }
}
