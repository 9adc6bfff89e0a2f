/*
 * Shows a details dialog built from the paths of the given items, hosted by the fragment's child
 * fragment manager under an empty tag.
 */
package app.internalstorage.callbacks

import android.app.Activity
import com.melvalio.example.presentation.dialog.FolderDetailDialog
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import app.model.FileItem2

class ShowFolderDetailsAction(
    private val fragment: InternalStorageFragment,
    private val items: List<FileItem2>
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        val paths = items.map { it.path }
        FolderDetailDialog.ofPaths(paths).show(fragment.childFragmentManager, "")
    }
}
