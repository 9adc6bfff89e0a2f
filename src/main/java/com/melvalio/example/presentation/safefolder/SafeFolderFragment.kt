/*
 * Shows the safe folder's rows from SafeFolderViewModel.items, which the view model refills from
 * its table. The adapter reports the whole current selection to this fragment, which keeps it and
 * shows the footer only while the selection is not empty. Delete and restore act on that kept
 * selection. Each asks first, hands the entries to the view model, then unmarks every row and
 * hides the footer.
 */
package com.melvalio.example.presentation.safefolder

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.FolderListBinding
import app.cloud.SafeFolder
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import safefolder.load.SafeFolderAdapter
import safefolder.load.SafeFolderListConsumer

/**
 * The files moved into the safe folder, with their sizes. A long press selects; the footer then
 * deletes the selected files for good, or restores them to where they came from.
 */
class SafeFolderFragment : Hilt_SafeFolderFragment<FolderListBinding>(FolderListBinding::inflate) {

    val viewModel: SafeFolderViewModel by viewModels()

    var adapter: SafeFolderAdapter? = null

    /**
     * The adapter's last reported selection; the footer's buttons read it, and it is emptied after
     * each confirmed action.
     */
    var selectedItems: List<SafeFolder> = emptyList()

    override fun FolderListBinding.onBindingReady() {
        // Each call carries the full selection, not one change, so it replaces selectedItems
        // outright.
        adapter = SafeFolderAdapter { selection ->
            selectedItems = selection
            if (selection.isEmpty()) btnCancel.makeGone() else btnCancel.makeVisible()
        }
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
    }

    override fun FolderListBinding.onViewBound() {
        imgBackHeader.setOnClickListener { navigateBack() }
        btnCancel.findViewById<View>(R.id.btnDelete).setOnClickListener { confirmDelete() }
        btnCancel.findViewById<View>(R.id.btnRestore).setOnClickListener { confirmRestore() }
        viewModel.items.observe(viewLifecycleOwner, SafeFolderListConsumer(this, this@SafeFolderFragment))
    }

    private fun confirmDelete() {
        // Read before the dialog opens, so the confirmed action uses the selection as it was when
        // the button was tapped.
        val entries = selectedItems
        if (entries.isEmpty()) return
        ConfirmationDialog.newInstance(getString(R.string.safe_folder_delete), getString(R.string.safe_folder_delete_message)) { yes ->
            if (yes) {
                viewModel.delete(entries)
                // Rows are unmarked here at once; the list itself changes only when the table
                // emits again.
                adapter?.run { selected.clear(); selectionMode = false }
                selectedItems = emptyList()
                binding?.btnCancel?.makeGone()
            }
        }.show(childFragmentManager, "")
    }

    private fun confirmRestore() {
        val entries = selectedItems
        if (entries.isEmpty()) return
        ConfirmationDialog.newInstance(getString(R.string.safe_folder_restore), getString(R.string.safe_folder_restore_message)) { yes ->
            if (yes) {
                // The activity is passed because AppUtils.recoverFile needs it for each entry.
                viewModel.restore(entries, requireActivity())
                adapter?.run { selected.clear(); selectionMode = false }
                selectedItems = emptyList()
                binding?.btnCancel?.makeGone()
            }
        }.show(childFragmentManager, "")
    }
}
