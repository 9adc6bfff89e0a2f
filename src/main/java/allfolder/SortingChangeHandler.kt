/*
 * Regroups the view model's sorted images when a sorting change is reported; a false value does
 * nothing.
 */
package allfolder

import com.melvalio.example.presentation.images.allfolder.AllImageFolderFragment

class SortingChangeHandler(private val fragment: AllImageFolderFragment) : (Boolean) -> Unit {
    override fun invoke(isSortingChange: Boolean) {
        if (isSortingChange) {
            fragment.viewModel().sortAndGroup(fragment.viewModel().sortedImages)
        }
    }
}
