/*
 * Resets the shared view model's copy state and then closes the fragment: selections become new
 * empty lists, nullable collections are cleared then nulled, and the count returns to zero.
 */
package app.copymove.callbacks

import com.melvalio.example.presentation.copymove.CopyMoveFragment

class ClearCopyStateLambda(private val fragment: CopyMoveFragment) :()->Unit {
    override fun invoke() {
        val fragmentViewModel = fragment.mainViewModel()
        fragmentViewModel.selectedFiles = ArrayList()
        fragmentViewModel.selectedFolders = ArrayList()
        // Clearing before nulling empties the list object itself, so any other holder of that same
        // reference also sees it empty.
        fragmentViewModel.fileEntries?.clear()
        fragmentViewModel.fileEntries = null
        fragmentViewModel.selectedCount = 0
        fragmentViewModel.selectionItems?.clear()
        fragmentViewModel.selectionItems = null
        fragmentViewModel.pendingFiles?.clear()
        fragmentViewModel.pendingFiles = null
        fragment.close()
    }

}
