package app.ui.clicklisteners

import android.view.View
import app.activity.makeGone
import com.afollestad.materialcab.attached.destroy
import app.binding.DropBoxBinding
import androidx.navigation.ActionOnlyNavDirections
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.melvalio.example.presentation.others.OthersFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

// kind selects which click handler this instance was created for.
class OthersClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val playerView = (target as androidx.media3.ui.b_2.i_2).`this$0$`
                val player = playerView.r0
                val canSelectTracks =
                    player != null && player.P(29)
                if (canSelectTracks) {
                    playerView.r0.C0(
                        playerView.r0.Y()
                            .a()
                            .d(3)
                            .g()
                            .b()
                    )
                    playerView.k.dismiss()
                }
            }

            1 -> {
                val fragment = target as DropBoxFragment
                val binding = fragment.binding as DropBoxBinding?
                binding?.selectionMenu?.root?.let { makeGone(it) }
            }

            else -> {
                val fragment = target as OthersFragment
                val currentPath = fragment.viewModel().selectedItems
                if (currentPath.isNotEmpty()) {
                    fragment.mainViewModelLazy.value.selectedFiles = currentPath
                    fragment.mainViewModelLazy.value.isMove = false
                    OthersFragment.animation?.let { it.destroy() }
                    OthersFragment.animation = null
                    fragment.navigate(ActionOnlyNavDirections(R.id.action_othersFragment_to_copy_nav_graph))
                }
            }
        }
    }
}
