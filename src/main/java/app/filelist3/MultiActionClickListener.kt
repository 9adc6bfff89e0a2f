/*
 * One click listener where the action code picks both the behaviour and the type that target is
 * cast to. Code 0 asks to delete the FTP fragment's selected items, and 1 logs an event and
 * navigates from home to media. Any other code cycles the video player's display mode. A target of
 * the wrong type for its code fails the cast with a ClassCastException.
 */
package app.filelist3

import android.view.View
import app.activity.logFirebaseEvent
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.ftpserver.FTPServerFragment
import com.melvalio.example.presentation.home.HomeFragment
import com.melvalio.example.presentation.home.HomeFragmentDirections
import com.melvalio.example.presentation.ui.activities.videoplayer.DisplayMode
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity

class MultiActionClickListener(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> { // deleteSelectedClick
                val fragment = target as FTPServerFragment
                val selected = fragment.adapter.getSelectedItems()
                // With nothing selected, the click does nothing and no dialog appears.
                if (selected.isNotEmpty()) {
                    val callback = DeleteConfirmListener(fragment, selected)
                    // Title, message and callback are set on ConfirmationDialog itself rather than
                    // on the instance, so they are assigned before the dialog is created and
                    // shown.
                    ConfirmationDialog.title = "Delete File"
                    ConfirmationDialog.message = "Are you sure to delete these files"
                    ConfirmationDialog.callback = callback
                    val dialog = ConfirmationDialog()
                    dialog.show(fragment.childFragmentManager, "Delete Dialog")
                }
            }
            1 -> { // videosBtnClick
                val fragment = target as HomeFragment
                fragment.activity?.logFirebaseEvent("Home_videos_btn_clicked", "")
                val action = HomeFragmentDirections.actionHomeFragmentToMediaFragment()
                fragment.navigate(action)
            }
            else -> { // switch to the next display mode, wrapping around
                val activity = target as VideoPlayerActivity
                val current = activity.displayMode
                val modes = DisplayMode.values()
                // With three modes, ordinal 2 gives (2 + 1) % 3 = 0, wrapping back to the first
                // mode.
                activity.setDisplayMode(modes[(current.ordinal + 1) % modes.size], true)
            }
        }
    }
}
