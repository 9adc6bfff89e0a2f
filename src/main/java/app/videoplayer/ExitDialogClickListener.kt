/*
 * Dialog button handler that, for any button, dismisses the activity's loading dialog if one
 * exists and then finishes the activity.
 */
package app.videoplayer

import android.content.DialogInterface
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity

internal class ExitDialogClickListener(
    private val activity: VideoPlayerActivity,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.loadingDialog?.dismiss()
        activity.finish()
    }
}
