/*
 * Handles two selection-menu clicks chosen by action, with extra holding a different payload for
 * each. For 0, extra is the FTP selection, which is shown in a folder-detail dialog built from all
 * its paths before the action mode ends. For any other code, extra is the search screen binding,
 * and its selection menu is toggled between gone and visible.
 */
package app.filelist3

import android.view.View
import app.activity.makeGone
import app.activity.makeVisible
import com.afollestad.materialcab.attached.destroy
import app.binding.SearchBinding
import app.search.clicks.TertiaryClickListener
import app.copymove.callbacks.ActionClickListener
import app.copymove.callbacks.ClickHandler
import app.cloud.FileEntry
import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.dialog.FolderDetailDialog
import com.melvalio.example.presentation.ftpserver.FTPServerFragment
import com.melvalio.example.presentation.search.SearchFragment

class SelectionMenuClickListener(
    private val action: Int,
    private val fragment: BaseFragment<*>,
    private val extra: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val selectedItems = extra as List<FileEntry>
                val frag = fragment as FTPServerFragment
                // An empty selection neither opens the dialog nor ends the action mode.
                if (selectedItems.isNotEmpty()) {
                    val dialog = FolderDetailDialog.ofPaths(selectedItems.map { it.path })
                    dialog.show(frag.childFragmentManager, "")
                    frag.actionMode?.destroy()
                    frag.actionMode = null
                }
            }
            else -> {
                val binding = extra as SearchBinding
                val frag = fragment as SearchFragment
                val isVisible = binding.selectionMenuLayout.visibility == View.VISIBLE
                if (isVisible) {
                    binding.selectionMenuLayout.makeGone()
                } else {
                    // Listeners are set again each time the menu is revealed, and each one
                    // replaces the previous listener on its view.
                    binding.selectionMenuLayout.makeVisible()
                    // Set listeners for actions
                    (frag.binding as SearchBinding?)?.apply {
                        // The detail, zip and safe entries each get a different listener class,
                        // built with the search fragment and its own action code.
                        txtSelectionDetail.setOnClickListener(
                            TertiaryClickListener(frag, 2)
                        )
                        txtSelectionZip.setOnClickListener(
                            ClickHandler(frag, 5)
                        )
                        txtSelectionSafe.setOnClickListener(
                            ActionClickListener(frag,4)
                        )
                    }
                }
            }
        }
    }
}
