package app.media.allfolder

import com.melvalio.example.presentation.media.allfolder.AllMediaFolderFragment

/**
 * Called when sorting preference changes
 * Main context class where this is called is [AllMediaFolderFragment]
 */
class SortingChanged(private val fragment: AllMediaFolderFragment) : (Boolean) -> Unit {
    override fun invoke(isSortingChange: Boolean) {
        when {
            // A false flag does nothing; true re-sorts the images the view model already holds.
            isSortingChange -> {
                val frag = fragment
                frag.viewModel().sortAndGroupFiles(frag.viewModel().flattenedFiles)
            }
            else -> {}
        }
    }

}
