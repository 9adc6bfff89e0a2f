/*
 * Handles the compress entry of the preview popup: it closes the popup, then asks for confirmation
 * before zipping the chosen video through ZipAndExportLambda.
 */
package app.mediapreview

import android.view.View
import android.widget.PopupWindow
import app.cloud.MediaItem
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.media.preview.MediaPreviewFragment

class CompressClickListener(
    private val popup: PopupWindow?,
    private val video: MediaItem,
    private val fragment: MediaPreviewFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        popup?.dismiss()

        // The dialog reads its title, message and callback from shared static fields, so all three
        // must be set before show() is called.
        ConfirmationDialog.title = "Confirmation"
        ConfirmationDialog.message = "Are you sure to compress  these files?"
        ConfirmationDialog.callback = ZipAndExportLambda(video, fragment)
        ConfirmationDialog().show(fragment.childFragmentManager, "")
    }
}
