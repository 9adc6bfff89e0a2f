/*
 * Handles four clicks: renaming the first selected document, selecting every item of the internal
 * storage list, and toggling the selection menu on the Recent and DalriRel screens. The rename
 * branch hands its target to FilesRenameDialog through static fields, so they are written before
 * the dialog is created. The select-all branch keeps the adapter's selection, selectedPositions,
 * the lazily created selection cab and the isSelectAll and isSelectionMode flags in step. Each
 * toggle branch hides a visible menu. Otherwise it shows the menu, sets which single-item actions
 * appear from the current selection size, and attaches new listeners for the menu's actions.
 */
package app.documents.handlers

import android.view.View
import android.widget.PopupWindow
import androidx.core.view.isVisible
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.SearchListBinding
import app.binding.DalriRelBinding
import app.cloud.DocumentItem
import app.ui.listeners.DialogClickListener
import app.fragment.callbacks.FileMenuClickListener
import app.fragment.callbacks.OpenWithClickListener
import app.ui.listeners.SafeFolderClickListener
import app.internalstorage.callbacks.CreateSelectionCabAction
import app.recent.RecentSafeClickListener
import app.images.actions.ClickHandler
import app.ui.listeners.FragmentActionClickListener
import app.fragment.callbacks.FragmentClickListener3
import app.fragment.callbacks.MultiActionClickListener
import app.utils.ToastUtils
import com.melvalio.example.presentation.dialog.FilesRenameDialog
import com.melvalio.example.presentation.documents.DocumentsFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.recent.RecentFragment
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Click listener for the selection actions of several file screens;
 * [actionType] selects the screen and the meaning of [receiver] and [payload].
 */
class FileActionClickListener(
    val actionType: Int,
    private val receiver: Any,
    private val payload: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                val fragment = receiver as DocumentsFragment
                val selection = payload as ArrayList<DocumentItem>
                if (!(selection.isEmpty())) {
                    // The first item must have a non-null path; with three items selected, only
                    // the first is renamed.
                    val path = selection.first().path!!
                    // callback and docFile are static, so a later rename overwrites them, and they
                    // must be set before show.
                    FilesRenameDialog.callback = TaskRunner(fragment, path)
                    FilesRenameDialog.docFile = selection.first()
                    FilesRenameDialog().show(fragment.childFragmentManager, "")
                }
            }
            1 -> {
                // receiver may be null; the popup is then simply not dismissed, and the rest still
                // runs.
                val dialog = receiver as PopupWindow?
                val fragment = payload as InternalStorageFragment
                dialog?.dismiss()
                // An empty list shows a toast. A non-empty list is ignored while data is not yet
                // loaded or selection mode is already on.
                if (fragment.adapter.items.size > 0) {
                    if (fragment.isDataLoaded && !fragment.isSelectionMode) {
                        fragment.adapter.updateSelection(false)
                        fragment.adapter.selectAll()
                        val selectedItems = fragment.selectedPositions
                        // addAll appends without clearing: for 5 items, indices 0 to 4 are added
                        // after whatever the list already holds.
                        selectedItems.addAll(fragment.adapter.items.indices)
                        // The cab is built once and reused on later select-all clicks.
                        if (fragment.selectionCab == null) {
                            fragment.selectionCab = r5.b_2.a(
                                fragment,
                                R.id.internalTopLayout,
                                CreateSelectionCabAction(fragment)
                            )
                        }
                        fragment.selectionCab?.let {
                            s5.a_2.a_3.b(
                                it,
                                null,
                                selectedItems.size.toString() + " " + fragment.getString(R.string.selected),
                                1
                            )
                            val btnImageAll = it.b().findItem(R.id.btnImageAll)
                            btnImageAll?.icon =
                                if (selectedItems.size == fragment.adapter.itemCount) {
                                    e0.b_2.getDrawable(fragment.requireContext(), R.drawable.ic_selected)
                                } else {
                                    e0.b_2.getDrawable(fragment.requireContext(), R.drawable.ic_unselected)
                                }
                        }
                        // The flags are set last, so a second click while in selection mode is
                        // rejected by the check above.
                        fragment.isSelectAll = true
                        fragment.isSelectionMode = true
                    }
                } else {
                    // With no activity attached, no toast is shown.
                    fragment.activity?.let {
                        ToastUtils.show(it, 0, fragment.getString(R.string.no_data_found))
                    }
                }
            }
            2 -> {
                val binding = receiver as SearchListBinding
                val fragment = payload as RecentFragment
                binding.selectionMenuLayout.root.also {
                    // Hiding only changes visibility; listeners attached on the last opening stay
                    // in place.
                    if (it.isVisible) {
                        it.makeGone()
                    } else {
                        it.makeVisible()
                        fragment.binding?.let { selectionBinding ->
                            selectionBinding.selectionMenuLayout?.let { interData ->
                                val selection = fragment.adapter?.selectedItems()
                                // Open with and Rename show only for exactly one item; null, zero
                                // or two or more items hide them.
                                val hasSingleSelection = selection != null && selection.size == 1
                                val renameText = interData.txtSelectionRename
                                val openWithText = interData.txtSelectionOpenWith
                                if (!hasSingleSelection) {
                                    openWithText.makeGone()
                                    renameText.makeGone()
                                } else {
                                    openWithText.makeVisible()
                                    renameText.makeVisible()
                                }
                                // Listeners are recreated on every opening and replace those from
                                // the previous one.
                                interData.root.setOnClickListener(ActionClickListener2(interData, 4))
                                interData.detailText.setOnClickListener(DialogClickListener(fragment, selection))
                                openWithText.setOnClickListener(OpenWithClickListener(fragment, selection))
                                renameText.setOnClickListener(FileMenuClickListener(1, selection, fragment))
                                interData.txtSelectionZip.setOnClickListener(SafeFolderClickListener(1, selection, fragment))
                                interData.safeText.setOnClickListener(RecentSafeClickListener(fragment, selection))
                            }
                        }
                    }
                }
            }
            else -> {
                // Any actionType other than 0 to 2 takes this branch.
                val binding = receiver as DalriRelBinding
                val fragment = payload as DalriRelFragment
                binding.selectionMenuLayout.root.also {
                    if (it.isVisible) {
                        it.makeGone()
                    } else {
                        it.makeVisible()
                        fragment.binding?.let { dalriRelBinding ->
                            dalriRelBinding.selectionMenuLayout?.let { interData ->
                                val selection = fragment.viewModel.selectedFiles
                                // Unlike the Recent branch, Zip is hidden for one item and shown
                                // otherwise, including for zero items.
                                if (selection.size == 1) {
                                    interData.txtSelectionOpenWith.makeVisible()
                                    interData.txtSelectionRename.makeVisible()
                                    interData.txtSelectionZip.makeGone()
                                } else {
                                    interData.txtSelectionZip.makeVisible()
                                    interData.txtSelectionRename.makeGone()
                                    interData.txtSelectionOpenWith.makeGone()
                                }
                                // Only the Open with listener receives the selection; the others
                                // get the fragment and a numeric code.
                                interData.txtSelectionRename.setOnClickListener(FragmentActionClickListener(fragment, 8))
                                interData.detailText.setOnClickListener(MultiActionClickListener(fragment, 7))
                                interData.txtSelectionOpenWith.setOnClickListener(FileMenuClickListener(3, selection, fragment))
                                interData.txtSelectionZip.setOnClickListener(FragmentClickListener3(fragment, 7))
                                interData.safeText.setOnClickListener(
                                    ClickHandler(fragment, 6)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
