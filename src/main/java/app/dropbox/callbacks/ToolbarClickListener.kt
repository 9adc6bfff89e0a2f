/*
 * Toolbar click handler with two behaviours chosen by kind. Kind 0 takes a list of FileItem for
 * the Dropbox fragment and opens the rename dialog for the first item, filled in with that item's
 * title minus its extension. It then ends the fragment's pending action mode. Any other kind
 * dismisses the given popup and selects every file on the Others screen's current pager page, then
 * opens a contextual action bar; when the pager has no pages it shows a no-data toast instead.
 */
package app.dropbox.callbacks

import android.view.View
import android.widget.PopupWindow
import app.activity.makeVisible
import app.activity.removeExtension
import com.afollestad.materialcab.attached.destroy
import app.binding.OthersFragmentBinding
import ui.adapter.DocumentDetailItem
import app.ui.base.FileItem
import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.dialog.RenameFileDialog
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.melvalio.example.presentation.others.OthersFragment
import com.melvalio.example.presentation.others.allfolder.AllOtherFolderFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.afollestad.materialcab.createCab
import app.utils.ToastUtils

// ====================== MISC CALLBACKS ======================

class ToolbarClickListener(
    private val kind: Int,
    private val fragment: BaseFragment<*>,
    private val target: Any?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val items = target as ArrayList<FileItem>?
                val droppy = fragment as DropBoxFragment
                if (items?.isNotEmpty() == true) {
                    // Only the first item's title fills the dialog, and a null title gives an
                    // empty name.
                    val fileName =
                        items.first().title?.removeExtension() ?: ""
                    // The dialog reads its callback and file name from fields on its class, so
                    // both are set before show().
                    RenameFileDialog.callback = RenameNameLambda(droppy, items)
                    RenameFileDialog.fileName = fileName
                    RenameFileDialog().show(droppy.childFragmentManager, "")
                    // The pending contextual bar is destroyed and its reference cleared, so a
                    // later action starts a fresh bar.
                    droppy.pendingOperation?.let {
                        it.destroy()
                    }
                    droppy.pendingOperation = null
                }
            }

            else -> {
                val window = target as PopupWindow?
                val others = fragment as OthersFragment
                window?.dismiss()
                // Select everything on the current page, or report that there is nothing to select
                if (others.pagerAdapter?.pageCount() != null) {
                    if (others.pagerAdapter?.pageCount()!! > 0) {
                        // When an action bar already exists, nothing is reselected, but the method
                        // still returns without showing the toast.
                        if (OthersFragment.activeOperation == null) {
                            (others.binding as OthersFragmentBinding?)?.bottomLayout?.makeVisible()
                            val model = others.otherViewModel()
                            // Looks up the page shown at the viewPager's current item; if that
                            // lookup gives null, selection is skipped but the action bar is still
                            // created.
                            val folderFragment = others.pagerAdapter?.let { adapter ->
                                adapter.fragmentAt(
                                    (others.binding as OthersFragmentBinding?)?.viewPager?.currentItem!!
                                )
                            } as AllOtherFolderFragment?
                            if (folderFragment != null) {
                                // Paths and file objects are copied into new lists, so the view
                                // model holds snapshots of the page's fileList at this moment.
                                model.selectedPaths =
                                    ArrayList(folderFragment.folderViewModel().fileList.map { it.path!! })
                                model.selectedFiles = ArrayList(folderFragment.folderViewModel().fileList)
                                model.selectionMode.i(true)
                                // Each DocumentDetailItem's file is marked selected and the whole
                                // list is redrawn; other item types are left unchanged.
                                folderFragment.adapter?.let { adapter ->
                                    for (item in adapter.items) {
                                        if (item is DocumentDetailItem) {
                                            item.file.isSelected = true
                                        }
                                    }
                                    adapter.notifyDataSetChanged()
                                }
                            }
                            // Stored in the companion field, so the null check above blocks a
                            // second bar while this one exists.
                            OthersFragment.activeOperation = others.createCab(
                                R.id.otherTopLayout,
                                OthersFragment.OthersFragmentCallback(others)
                            )
                        }
                        // Returning here skips the toast, which is reached only when pageCount is
                        // null or zero.
                        return
                    }
                }
                others.context?.let { context ->
                    ToastUtils.showToast(context, 0, others.getString(R.string.no_data_found))
                }
            }
        }
    }
}
