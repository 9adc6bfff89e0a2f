/*
 * Routes a click to one of three dialogs by an integer action code and casts the untyped target
 * and payload to the types that branch expects. Code 0 opens a rename dialog for the first
 * selected audio item. Code 1 closes the media popup and opens a grid column size dialog. Any
 * other code shows folder details for the selected recent items. Each dialog gets its inputs
 * through static fields on its class, and these are set before the dialog is created and shown.
 */
package app.ui.listeners

import android.view.View
import android.widget.PopupWindow
import app.cloud.AudioItem
import app.cloud.RecentItem
import app.callbacks2.PreferenceStore
import app.menu.dismissMenu
import app.model.GridColumns
import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.dialog.FilesRenameDialog
import com.melvalio.example.presentation.dialog.FolderDetailDialog
import com.melvalio.example.presentation.dialog.GridColumnSizeDialog
import com.melvalio.example.presentation.media.MediaFragment
import com.melvalio.example.presentation.recent.RecentFragment

class DialogClickListener(
    private val actionType: Int,
    private val target: Any?,
    private val payload: Any?
) : View.OnClickListener {

    /**
     * Fixes the action code at 2, which falls to the else branch, with the fragment as target and
     * the items as payload.
     */
    constructor(fragment: RecentFragment, items: ArrayList<RecentItem>?) : this(2, fragment, items)

    override fun onClick(view: View) {
        when (actionType) {

            // Audio list: rename the first selected item
            0 -> {
                // The action code and the argument types must match; otherwise the casts in the
                // branch throw ClassCastException.
                val fragment = target as AudiosFragment
                val targetDoc = payload as ArrayList<AudioItem>
                if (targetDoc.isNotEmpty()) {
                    // The rename root comes from the first item of the view model's list, not from
                    // the selected item. An empty list or a null path throws here.
                    val rootPath = (fragment.viewModel.items.first().path!!)
                    val docFile = targetDoc.first()
                    // Callback and document are assigned before the dialog is created, so both are
                    // in place when it is shown.
                    FilesRenameDialog.callback = RenameResultCallback(fragment, rootPath)
                    FilesRenameDialog.docFile = docFile
                    FilesRenameDialog().show(fragment.childFragmentManager, "")
                }
            }

            // Media popup: grid column size
            1 -> {
                val popup = target as PopupWindow?
                val fragment = payload as MediaFragment

                popup?.dismiss()

                // Maps the stored column preference to a span count; any unrecognised value falls
                // back to COLUMN_6.
                val columns = when (PreferenceStore.gridColumn) {
                    "COLUMN_2" -> GridColumns.COLUMN_2
                    "COLUMN_3" -> GridColumns.COLUMN_3
                    "COLUMN_4" -> GridColumns.COLUMN_4
                    else -> GridColumns.COLUMN_6
                }.spanCount
                val anim1 = MediaFragment.GridColumnCallback(fragment)
                GridColumnSizeDialog.callback = anim1
                GridColumnSizeDialog.columns = columns
                        GridColumnSizeDialog()
                            .show(fragment.childFragmentManager, "")

            }

            // Recent list: folder details
            else -> {
                val items = payload as ArrayList<RecentItem>?
                val fragment = target as RecentFragment

                // With a null or empty selection nothing happens, and the pending popup stays
                // open.
                if (items != null && items.isNotEmpty()) {
                    val selectedPaths = arrayListOf<String>().apply { items.forEach { add(it.path) } }
                    FolderDetailDialog.ofPaths(selectedPaths)
                        .show(fragment.childFragmentManager, "")

                    // The pending popup is dismissed and the field cleared only after the details
                    // dialog has been shown.
                    fragment.pendingOperation?.let { dismissMenu(it) }
                    fragment.pendingOperation = null
                }
            }
        }
    }
}
