package app.ui.clicklisteners

import android.view.View
import com.afollestad.materialcab.attached.destroy
import app.binding.GoogleDriveBinding
import androidx.navigation.ActionOnlyNavDirections
import app.safefolder.SafeFolderLockAction
import com.melvalio.example.presentation.dialog.ForgetPasswordDialog
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.melvalio.example.presentation.setting.safefolder.SafeFolderSettingFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

// kind selects which click handler this instance was created for.
class DialogClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val playerView = (target as androidx.media3.ui.b_2.a_2).`this$0$`
                val player = playerView.r0
                val canSelectTracks =
                    player != null && player.P(29)
                if (canSelectTracks) {
                    playerView.r0.C0(
                        playerView.r0.Y()
                            .a()
                            .d(1)
                            .i(1, false)
                            .b()
                    )
                    playerView.f.b[1] = playerView.resources.getString(R.string.exo_track_selection_auto)
                    playerView.k.dismiss()
                }
            }

            1 -> {
                val fragment = target as DropBoxFragment
                val selectedItems = fragment.adapter?.selectedEntries()
                if (!selectedItems.isNullOrEmpty()) {
                    fragment.mainViewModel().apply {
                        copySource = 1
                        isMove = false
                        cloudItems = ArrayList(selectedItems)
                    }
                    fragment.animation?.let {
                        it.destroy()
                    }
                    fragment.animation = null
                    fragment.navigate(ActionOnlyNavDirections(R.id.action_dropBoxFragment_to_copy_nav_graph))
                }
            }

            2 -> (target as GoogleDriveBinding).inputText.setText("")
            else -> {
                val fragment = target as SafeFolderSettingFragment
                ForgetPasswordDialog.callback =
                    SafeFolderLockAction(fragment)
                ForgetPasswordDialog().show(fragment.childFragmentManager, "")
            }
        }
    }
}
