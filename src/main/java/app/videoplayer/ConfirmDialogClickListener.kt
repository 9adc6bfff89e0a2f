/*
 * One click listener serves two different dialogs, chosen by kind. With kind 0, target is a
 * VideoPlayerActivity and payload is a no-argument callback. Any other kind treats them as an
 * EditText and a FileBrowserFragment. A target or payload that doesn't match the kind throws a
 * ClassCastException when clicked.
 */
package app.videoplayer

import android.content.DialogInterface
import android.view.KeyEvent
import android.widget.EditText
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity
import com.mg.zeearchiver.FileBrowserFragment

internal class ConfirmDialogClickListener(
    private val target: KeyEvent.Callback,
    private val payload: Any,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 0) {
            val activity = target as VideoPlayerActivity
            val confirm = payload as () -> Unit
            // The loading dialog, if any, is dismissed before the confirm callback runs.
            activity.loadingDialog?.dismiss()
            confirm()
        } else {
            // Any other kind hands the whole click, including the dialog and button index, to
            // FileBrowserFragment's static handler.
            FileBrowserFragment.onInputDialogClick(
                target as EditText,
                payload as FileBrowserFragment,
                dialog,
                which,
            )
        }
    }
}
