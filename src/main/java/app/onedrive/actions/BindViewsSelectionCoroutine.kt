/*
 * Walks the selected items, posting each one's progress to the copy dialog on the main thread,
 * then, for a move, requires that item's folder.
 */
package app.onedrive.actions

import com.melvalio.example.presentation.onedrive.OneDriveFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BindViewsSelectionCoroutine(private val fragment: OneDriveFragment) {
    suspend operator fun invoke(){
        fragment.viewModel().selectedItems?.forEachIndexed { index, item ->
            withContext(Dispatchers.Main) {
                BindViewsSelectionProgress(fragment,index,item).invoke()
            }
            // a move requires the item's parent
            if (!fragment.viewModel().isCopy) {
                // When isCopy is false, a null folder throws here and stops the loop.
                item.folder!!
            }
        }
    }
}
