/*
 * Handles the safe-folder popup entry: it closes the popup, then asks for confirmation. On
 * confirmation, LaunchLoadLambda gets the fragment, the video chosen when the popup opened, the
 * toolbar and the pager binding.
 */
package app.mediapreview

import android.view.View
import android.widget.PopupWindow
import app.binding.ViewPagerToolbarBinding
import app.cloud.MediaItem
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.media.preview.MediaPreviewFragment
import com.google.android.material.appbar.MaterialToolbar

class SafeFolderClickListener(
    private val popup: PopupWindow?,
    private val fragment: MediaPreviewFragment,
    private val video: MediaItem,
    private val toolbar: MaterialToolbar,
    private val binding: ViewPagerToolbarBinding,
) : View.OnClickListener {

    override fun onClick(view: View) {
        popup?.dismiss()
        // Title, message and callback are static dialog fields, so they must be set before show(),
        // and any later dialog setup overwrites them.
        ConfirmationDialog.title = "Safe Folder"
        ConfirmationDialog.message = "Are you sure to add these files to safe folder?"
        ConfirmationDialog.callback = LaunchLoadLambda(fragment, video, toolbar, binding)
        ConfirmationDialog().show(fragment.childFragmentManager, "")
    }
}
