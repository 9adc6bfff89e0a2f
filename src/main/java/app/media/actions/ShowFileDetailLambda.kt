/*
 * Fills FolderDetailDialog's shared selectedFileInfos with the given items, then shows a new
 * dialog through the fragment's child manager.
 */
package app.media.actions

import android.app.Activity
import app.cloud.MediaItem
import com.melvalio.example.presentation.dialog.FolderDetailDialog
import com.melvalio.example.presentation.media.MediaFragment

class ShowFileDetailLambda(
    private val fragment: MediaFragment,
    private val images: ArrayList<MediaItem>
) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        val filesToUpdate = images
        val fileList = FolderDetailDialog.selectedFileInfos
        // Clearing first drops entries left from an earlier selection.
        fileList.clear()
        fileList.addAll(filesToUpdate)
        val dialog = FolderDetailDialog()
        dialog.show(fragment.childFragmentManager, "")
    }
}
