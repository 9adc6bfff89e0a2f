/*
 * Dispatches a click by kind and casts payload to match. Kind 0 hides the DropBox copy/move menu
 * and 1 hides the Google Drive more menu. Kinds 2 and 3 refresh the internal storage and file list
 * screens. Any other kind forwards to a ClickHandler, and a payload of the wrong type throws
 * ClassCastException.
 */
package app.dropbox.callbacks

import android.view.View
import app.activity.makeGone
import app.binding.DropBoxBinding
import app.binding.GoogleDriveBinding
import app.handler.ClickHandler
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.setting.filelist.FileListFragment

class MenuClickListener(
    private val payload: Any?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (payload as DropBoxBinding).makeGone()
            }
            // Nothing is hidden when the fragment has no binding or the binding has no more menu.
            1 -> {
                (payload as GoogleDriveFragment).binding?.makeGone()
            }
            2 -> {
                (payload as InternalStorageFragment).refresh()
            }
            3 -> {
                (payload as FileListFragment).refresh()
            }
            else -> {
                (payload as ClickHandler).handleClick()
            }
        }
    }

    private fun GoogleDriveBinding.makeGone() {
        moreMenu?.root?.makeGone()
    }

    private fun DropBoxBinding.makeGone() {
        copyMoveMoreMenuLayout.root.makeGone()
    }
}
