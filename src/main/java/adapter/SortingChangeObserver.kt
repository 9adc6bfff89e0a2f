/*
 * On a true signal, passes the view model's current sortOrder back to setSortOrder, reapplying the
 * same order; false does nothing.
 */
package adapter

import com.melvalio.example.presentation.documents.allfolder.AllDocFolderFragment

class SortingChangeObserver(private val fragment: AllDocFolderFragment) : (Boolean) -> Unit {
    override fun invoke(isSortingChange: Boolean) {
        if (isSortingChange) {
            val current = fragment.docViewModel.sortOrder
            fragment.docViewModel.setSortOrder(current)
        }
    }
}
