package app.search.clicks

import app.activity.makeGone
import app.binding.SearchBinding
import app.ui.base.FileItem
import com.melvalio.example.presentation.search.SearchFragment

// updates the UI with search results
// updates the recycler view with provided list
suspend fun showSearchResults(
    binding: SearchBinding,
    fragment: SearchFragment,
    files: List<FileItem>
) {
    // Hides progress and no-file views
    binding.progress.makeGone()
    // Touches views, so this must run on the main thread. Both placeholders are hidden before the
    // results are shown.
    binding.noFileLayout.makeGone()

    // Bind data to adapter
    fragment.searchedAdapter?.setData(files)
}
