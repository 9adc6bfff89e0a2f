/*
 * Handles the popup entry that turns on multi-select for the safe folder list (kind 0) or the
 * trash (any other kind). The popup is dismissed first, and a null or empty item list only shows a
 * toast. Otherwise a contextual action bar is created on the fragment's cab view, the adapter and
 * fragment switch into selection mode, and the bottom action bar is made visible. The fragment
 * must match the kind, because it is cast without a check.
 */
package safefolder.load

import android.view.View
import android.widget.PopupWindow
import app.activity.makeVisible
import com.afollestad.materialcab.createCab
import app.binding.FolderListBinding
import app.binding.TrashBinding
import com.afollestad.materialcab.attached.AttachedCab
import app.utils.ToastUtils
import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.safefolder.SafeFolderFragment
import com.melvalio.example.presentation.trash.TrashFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Only whether items is null or empty is checked; its elements are never read here.
 */
class ActionMenuClickListener(
    private val popup: PopupWindow?,
    private val items: List<*>?,
    private val fragment: BaseFragment<*>,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = this.fragment as SafeFolderFragment
                val item = this.items
                val popupWindow = this.popup
                popupWindow?.dismiss()
                if (item != null && item.isNotEmpty()) {
                    val mode = fragment.actionMode
                    // An existing action mode means selection is already active, so a second tap
                    // changes nothing except closing the popup.
                    if (mode == null) {
                        fragment.actionMode = fragment.createCab(R.id.safeFolderCabView,
                            SafeFolderFragment.ActionModeCallback(fragment)
                        )
                        // The title is the size of fragment.selectedItems, a space, then the
                        // localized "selected" string.
                        fragment.actionMode?.title(literal = "${fragment.selectedItems.size} ${fragment.getString(R.string.selected)}")
                        val adapter = fragment.adapter
                        if (adapter != null) {
                            adapter.selectionMode = true
                            // notifyDataSetChanged redraws every row so each one picks up the new
                            // selection mode.
                            adapter.notifyDataSetChanged()
                        }
                        fragment.selectionMode = true
                        val listFooter = (fragment.binding as FolderListBinding?)?.listFooter
                        if (listFooter != null) {
                            listFooter.makeVisible()
                        }
                    }
                } else {
                    // Without a context, the toast is skipped silently.
                    val context = fragment.context ?: return
                    ToastUtils.show(
                        context,
                        mode = 0,
                        text = fragment.getString(R.string.safe_folder_is_empty)
                    )
                }
            }

            else -> {
                // Same flow as the safe folder branch, but with the trash fragment's cab view,
                // callback, bottom layout and empty message.
                val fragment = fragment as TrashFragment
                val list = items
                val popupWindow = popup
                popupWindow?.dismiss()
                if (list != null && list.isNotEmpty()) {
                    val mode = fragment.actionMode
                    if (mode == null) {
                        fragment.actionMode = fragment.createCab(R.id.trashTopLayout,
                            TrashFragment.ActionModeCallback(fragment)
                        )
                        fragment.actionMode?.title(literal = "${fragment.selectedItems.size} ${fragment.getString(R.string.selected)}")
                        val adapter = fragment.adapter
                        if (adapter != null) {
                            adapter.selectionMode = true
                            adapter.notifyDataSetChanged()
                        }
                        fragment.selectionMode = true
                        val bottomLayout = (fragment.binding as TrashBinding?)?.bottomLayout
                        if (bottomLayout != null) {
                            bottomLayout.makeVisible()
                        }
                    }
                } else {
                    val context2 = fragment.context ?: return
                    ToastUtils.show(
                        context2,
                        mode = 0,
                        text = fragment.getString(R.string.trash_is_empty)
                    )
                }
            }
        }
    }
}
