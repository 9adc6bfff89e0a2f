package app.mediapreview

import android.app.Activity
import android.widget.PopupWindow
import app.cloud.MediaItem
import com.melvalio.example.presentation.dialog.FolderDetailDialog
import com.melvalio.example.presentation.media.preview.MediaPreviewFragment

class ShowFileDetailLambda(
    private val popupWindow: PopupWindow?,
    private val video: MediaItem,
    private val fragment: MediaPreviewFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        popupWindow?.dismiss()
        val dialog = FolderDetailDialog()
        // FolderDetailDialog reads a shared static list, so it is cleared first so that only this
        // item is shown.
        FolderDetailDialog.selectedFileInfos.clear()
        FolderDetailDialog.selectedFileInfos.addAll(arrayListOf(video))
        dialog.show(fragment.childFragmentManager, "")
    }
}
