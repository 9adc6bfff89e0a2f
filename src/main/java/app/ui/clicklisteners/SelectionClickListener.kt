/*
 * Handles clicks by kind: a player-settings list row, toggling the Dropbox selection menu, and
 * moving the OthersFragment selection. The Dropbox case rebuilds the menu each time it opens and
 * wires its items to listeners that receive the fragment and the selection read at that moment.
 * The move case matches the copy path in OthersClickListener, but it sets isMove to true before
 * going to the shared copy destination.
 */
package app.ui.clicklisteners

import android.view.View
import app.activity.makeGone
import app.activity.makeVisible
import com.afollestad.materialcab.attached.destroy
import app.binding.DropBoxBinding
import app.dropbox.callbacks.DropBoxClickListener
import app.dropbox.callbacks.DropBoxSelectionListener
import app.dropbox.callbacks.ToolbarClickListener
import androidx.navigation.ActionOnlyNavDirections
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.melvalio.example.presentation.others.OthersFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

// kind selects which click handler this instance was created for.
class SelectionClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = target as androidx.media3.ui.b_2.f_2
                // Positions 0 and 1 differ only in which field is passed along with the same
                // anchor, and every other position dismisses.
                when (holder.getAdapterPosition()) {
                    0 -> {
                        val playerView = holder.`this$0`
                        val anchor = playerView.C
                        anchor.javaClass
                        playerView.e(playerView.g, anchor)
                    }

                    1 -> {
                        val playerView = holder.`this$0`
                        val anchor = playerView.C
                        anchor.javaClass
                        playerView.e(playerView.i, anchor)
                    }

                    else -> holder.`this$0`.k.dismiss()
                }
            }

            1 -> {
                val fragment = target as DropBoxFragment
                val binding = fragment.binding as DropBoxBinding?
                val isSelectionVisible =
                    binding?.selectionMenu?.root?.visibility == 0
                // A visibility of 0 is View.VISIBLE, so a click while the menu shows hides it, and
                // any other state shows it. With a null binding, both branches do nothing.
                if (isSelectionVisible) {
                    binding?.selectionMenu?.root?.let { makeGone(it) }
                } else {
                    binding?.selectionMenu?.root?.let { makeVisible(it) }
                    binding?.selectionMenu?.let { selectionBinding ->
                        val selectedItems = fragment.adapter?.selectedItems()
                        // Open-with and rename apply to one item, so they show only when exactly
                        // one item is selected, and a null selection counts as not single.
                        val isSingleSelection = selectedItems?.size == 1
                        if (isSingleSelection) {
                            makeVisible(selectionBinding.txtSelectionOpenWith)
                            makeVisible(selectionBinding.txtSelectionRename)
                        } else {
                            makeGone(selectionBinding.txtSelectionOpenWith)
                            makeGone(selectionBinding.txtSelectionRename)
                        }
                        // Tapping the menu background hides the menu through OthersClickListener
                        // kind 1.
                        selectionBinding.root.setOnClickListener(OthersClickListener(fragment, 1))
                        makeGone(selectionBinding.txtSelectionSafe)
                        makeGone(selectionBinding.txtSelectionZip)
                        makeGone(selectionBinding.txtSelectionOpenWith)
                        // selectedItems is captured here, so these listeners act on the selection
                        // as it was when the menu opened.
                        selectionBinding.txtSelectionAction.setOnClickListener(DropBoxSelectionListener(0, fragment, selectedItems))
                        selectionBinding.txtSelectionOpenWith.setOnClickListener(DropBoxClickListener(fragment, 0))
                        selectionBinding.txtSelectionRename.setOnClickListener(ToolbarClickListener(0, fragment, selectedItems))
                    }
                }
            }

            else -> {
                val fragment = target as OthersFragment
                val currentPath = fragment.viewModel().selectedItems
                // An empty selection skips the move. Otherwise the shared animation is destroyed
                // and cleared before navigation.
                if (currentPath.isNotEmpty()) {
                    fragment.mainViewModelLazy.value.selectedFiles = currentPath
                    fragment.mainViewModelLazy.value.isMove = true
                    OthersFragment.animation?.let { it.destroy() }
                    OthersFragment.animation = null
                    fragment.navigate(ActionOnlyNavDirections(R.id.action_othersFragment_to_copy_nav_graph))
                }
            }
        }
    }
}
