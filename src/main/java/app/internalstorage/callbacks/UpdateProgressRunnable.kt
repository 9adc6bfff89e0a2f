/*
 * Runnable posted to the UI thread that advances the fragment's copy dialog to index + 1 of
 * selectedItems.size, so index 0 of 4 shows 1 of 4.
 */
package app.internalstorage.callbacks

import app.model.FileItem
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment

class UpdateProgressRunnable(
    private val fragment: InternalStorageFragment,
    private val index: Int,
    private val selectedItems: List<FileItem>
) : Runnable {
    override fun run() {

        fragment.copyDialog?.updateProgress(Pair(index + 1, selectedItems.size))
    }

}
