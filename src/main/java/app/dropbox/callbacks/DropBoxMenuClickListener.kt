/*
 * Routes a click by kind. Kind 0 toggles the copy/move menu panel of a DropBox binding. Any other
 * kind dismisses a popup and passes a create-folder-dialog action to withActivity for a Google
 * Drive fragment. Payload and fragment are cast for each kind, so a mismatched pair throws
 * ClassCastException.
 */
package app.dropbox.callbacks

import android.view.View
import android.widget.PopupWindow
import app.activity.makeGone
import app.activity.makeVisible
import app.activity.withActivity
import app.binding.DropBoxBinding
import app.drive.ShowCreateFolderDialogAction
import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment

class DropBoxMenuClickListener(
    private val kind: Int,
    private val fragment: BaseFragment<*>,
    private val payload: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (payload as DropBoxBinding).onCreateText(fragment as DropBoxFragment)
            }
            else -> {
                ((payload as PopupWindow?)?.dismiss())
                withActivity(fragment as GoogleDriveFragment, ShowCreateFolderDialogAction(fragment))
            }
        }
    }

    private fun DropBoxBinding.onCreateText(fragment: DropBoxFragment) {
        if (copyMoveMoreMenuLayout.root.visibility == View.VISIBLE) {
            copyMoveMoreMenuLayout.root.makeGone()
        } else {
            copyMoveMoreMenuLayout.root.makeVisible()
            // The create-text listener is set again each time the panel opens, replacing the
            // previous one.
            copyMoveMoreMenuLayout.createText.setOnClickListener(
                FragmentClickHandler(0, fragment, this)
            )
        }
    }
}
