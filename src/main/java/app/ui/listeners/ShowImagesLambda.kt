/*
 * Shows a FolderDetailDialog for a fixed list of audio items by first loading them into the
 * dialog's shared static list.
 */
package app.ui.listeners

import android.app.Activity
import app.cloud.AudioItem
import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.dialog.FolderDetailDialog

class ShowImagesLambda(
    val fragment: AudiosFragment,
    val images: ArrayList<AudioItem>,
) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        val selectedImageList = FolderDetailDialog.selectedFileInfos

        // Clearing first keeps items from an earlier call out of the list.
        selectedImageList.clear()
        selectedImageList.addAll(images)

        FolderDetailDialog().show(fragment.childFragmentManager, "")
    }

}
