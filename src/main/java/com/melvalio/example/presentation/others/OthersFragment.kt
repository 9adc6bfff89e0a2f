/*
 * Shows the files of no other category, paged by the folder they lie in, and runs the actions on a
 * selection of them. The activity's MainViewModel.others list feeds OtherViewModel.files and
 * submitList. The folders that submitList publishes rebuild the pager with one
 * AllOtherFolderFragment per folder, and each page reads the same OtherViewModel. A long press or
 * a tap while selecting goes through toggleSelection, which uses FileItem.isFavorite as the
 * selection mark, keeps selectedFiles and opens the action bar held in the static activeOperation.
 * Copy, move, trash, delete, zip, share, details, rename and safe folder each work on
 * selectedFiles, and most of them end the selection.
 */
package com.melvalio.example.presentation.others

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.activity.ShareFilesAction
import app.activity.makeGone
import app.activity.makeVisible
import app.model.FileItem2
import app.others.DeleteOrTrashHandler
import app.others.ZipConfirmLambda
import app.ui.base.FileItem
import com.afollestad.materialcab.attached.AttachedCab
import com.afollestad.materialcab.attached.destroy
import com.afollestad.materialcab.createCab
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import java.io.File
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.adapters.FolderPagerAdapter
import app.binding.OthersFragmentBinding
import app.callbacks2.PreferenceStore
import app.model.SortOrder
import app.model.SortType
import app.others.BindViewsCoroutine
import app.others.SortClickListener
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.others.allfolder.AllOtherFolderFragment
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.others.RenameClickListener
import app.safefolder.SelectionSafeFolderTask
import app.utils.ToastUtils
import com.melvalio.example.presentation.dialog.FolderDetailDialog
import kotlinx.coroutines.withContext

/**
 * Others: the files of no other category, one tab for all of them and one per folder they lie in.
 */
@AndroidEntryPoint
class OthersFragment : Hilt_OthersFragment<OthersFragmentBinding>(OthersFragmentBinding::inflate) {

    /**
     * Scoped to the activity, so the others list and the copy/move picks outlive this screen.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Scoped to this fragment; the pages ask for it with requireParentFragment as owner, so they
     * get this same instance.
     */
    val viewModel: OtherViewModel by viewModels()

    /**
     * Null while the empty state shows, which is whenever there is no folder besides All.
     */
    var folderPagerAdapter: FolderPagerAdapter? = null

    /** The tab to show again when the pages are rebuilt. */
    var savedPosition = 0

    /** Set to leave the next page binding out (the pages stay as they are). */
    var skipNextBind = false

    /**
     * The securing progress dialog; cancelling it cancels hideJob.
     */
    var copyFileDialog: CopyFileDialog? = null

    /**
     * Also read and written through operationJob.
     */
    var job: Job? = null

    /**
     * The running safe-folder job, or null once it has finished.
     */
    var hideJob: Job? = null

    /** The running delete or trash job (the job the progress dialog's cancel stops). */
    var operationJob: Job?
        get() = job
        set(value) { job = value }

    /**
     * Lets helpers that hold the fragment reach its OtherViewModel.
     */
    fun otherViewModel(): OtherViewModel = viewModel

    override fun OthersFragmentBinding.onBindingReady() {
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        imgSort.setOnClickListener(SortClickListener(null, this@OthersFragment))
        selectionBar.txtCopy.setOnClickListener { startCopyMove(true) }
        selectionBar.txtMove.setOnClickListener { startCopyMove(false) }
        selectionBar.txtTrash.setOnClickListener { confirm(false) }
        selectionBar.txtDelete.setOnClickListener { confirm(true) }
        selectionBar.txtZip.setOnClickListener {
            // A snapshot, so that later taps that add to or remove from selectedFiles do not
            // change what gets compressed.
            val files = ArrayList(viewModel.selectedFiles)
            if (files.isNotEmpty()) ConfirmationDialog.newInstance(
                getString(R.string.confirmation), getString(R.string.are_you_sure_to_compress_these_files), ZipConfirmLambda(this@OthersFragment, files)
            ).show(childFragmentManager, "")
        }
        selectionBar.txtShare.setOnClickListener {
            // selectedPaths uses path!!, so every selected file must have a path.
            val paths = viewModel.selectedPaths
            if (paths.isNotEmpty()) ShareFilesAction(requireActivity(), paths)()
        }
        selectionBar.txtDetail.makeVisible()
        selectionBar.txtDetail.setOnClickListener { showDetails() }
        selectionBar.txtSafe.makeVisible()
        selectionBar.txtSafe.setOnClickListener { addToSafeFolder() }
        selectionBar.txtRename.makeVisible()
        // Gets the live selectedFiles list, not a copy.
        selectionBar.txtRename.setOnClickListener { v -> RenameClickListener(this@OthersFragment, viewModel.selectedFiles).onClick(v) }
    }

    /** The selection's details; the selection ends. */
    private fun showDetails() {
        // Copied before the selection ends, so the dialog keeps its files.
        val selected = ArrayList(viewModel.selectedFiles)
        if (selected.isEmpty()) return
        FolderDetailDialog.ofFiles(selected).show(childFragmentManager, "")
        // Destroying the bar runs its onDestroy in OthersFragmentCallback, and that clears the
        // selection.
        activeOperation?.destroy()
    }

    /** Confirmed, the selected files move into the safe folder and are recorded there. */
    private fun addToSafeFolder() {
        // Files without a path are dropped, and the size is read from disk now; a file that no
        // longer exists gets size 0 from File.length.
        val items = viewModel.selectedFiles.mapNotNull { f -> f.path?.let { FileItem2(it, File(it).name, size = File(it).length()) } }
        if (items.isEmpty()) return
        ConfirmationDialog.newInstance(
            getString(R.string.safe_folder),
            getString(R.string.are_you_sure_to_add_these_files_to_safe_folder)
        ) { yes -> if (yes) secureFiles(items) }.show(childFragmentManager, "")
    }

    /**
     * Runs on IO, and the list is reloaded afterwards on the main thread.
     */
    private fun secureFiles(items: List<FileItem2>) {
        // The dialog's cancel reaches whatever job hideJob holds at that time.
        copyFileDialog = CopyFileDialog.newInstance(getString(R.string.securing_files)) { hideJob?.cancel() }
        copyFileDialog?.show(childFragmentManager, "")
        // This ends the selection, but items was built before, so the work is not affected.
        activeOperation?.destroy()
        // Any earlier securing job is stopped before the new one starts.
        hideJob?.cancel()
        // Read on the main thread while the fragment is still attached, for the toast at the end.
        val context = requireContext().applicationContext
        hideJob = lifecycleScope.launch(Dispatchers.IO) {
            // The dialog is handed over for progress, and each item is recorded through
            // addSafeFolderUseCase; a non-empty result is reported as a failure.
            val failed = SelectionSafeFolderTask(items, copyFileDialog) { viewModel.addSafeFolderUseCase.execute(it) }.run()
            withContext(Dispatchers.Main) {
                copyFileDialog?.dismiss()
                // Cleared so that a later cancel from the dialog stops nothing.
                hideJob = null
                if (failed.isNotEmpty()) ToastUtils.show(context, 0, getString(R.string.failed_to_perform_action))
                // loadFiles calls requireActivity, so the reload only runs while the fragment has
                // an activity.
                if (activity != null) loadFiles()
            }
        }
    }

    /**
     * Each new list flows from mainViewModel.others to files and submitList, and from the folders
     * list on to the pager.
     */
    override fun OthersFragmentBinding.onViewBound() {
        mainViewModel.others.observe(viewLifecycleOwner) { files ->
            viewModel.files = files
            viewModel.submitList(files)
        }
        // Only the count is passed; showFolders reads folders.value again itself.
        viewModel.folders.observe(viewLifecycleOwner) { folders -> showFolders(this, folders.size) }
        viewModel.selectionMode.observe(viewLifecycleOwner) { if (it) bottomLayout.makeVisible() else bottomLayout.makeGone() }
        // The result of this load comes back through the others observer above.
        loadFiles()
    }

    /** Reads the others from storage again; the pages follow. */
    fun loadFiles() = mainViewModel.loadOthers(requireActivity())

    /**
     * Same as loadFiles.
     */
    fun refresh() = loadFiles()

    /** One page per folder tab, or the empty state when there is no file (only the All tab). */
    private fun showFolders(binding: OthersFragmentBinding, count: Int) {
        // submitList always adds the All tab, so an empty list gives a count of 1 and shows the
        // empty state.
        if (count <= 1) {
            folderPagerAdapter = null
            binding.othersViewPager.adapter = null
            binding.noFileLayout.visibility = View.VISIBLE
            return
        }
        binding.noFileLayout.visibility = View.GONE
        // Recorded from the old pager before the new adapter replaces its pages.
        savedPosition = binding.othersViewPager.currentItem
        val folders = viewModel.folders.value!!
        // One page per folder and one tab title per folder name, in the same order as folders.
        folderPagerAdapter = FolderPagerAdapter(childFragmentManager, folders.map { AllOtherFolderFragment.newInstance(it) }, folders.map { it.name })
        // The pager is bound to the new adapter in BindViewsCoroutine on the main thread.
        lifecycleScope.launch(Dispatchers.Main) { BindViewsCoroutine(this@OthersFragment, binding)() }
    }

    /** The selection's action bar belongs to this view; a new view starts without one. */
    override fun onDestroyView() {
        // activeOperation is static, so without this line a bar from the old view would outlive
        // it.
        activeOperation = null
        super.onDestroyView()
    }

    /** A long press, or a tap while selecting: the file joins or leaves the selection. */
    fun toggleSelection(file: FileItem) {
        // isFavorite serves as the selection mark on this screen.
        file.isFavorite = !file.isFavorite
        if (file.isFavorite) viewModel.selectedFiles.add(file) else viewModel.selectedFiles.remove(file)
        // Taking out the last file ends selection mode altogether.
        if (viewModel.selectedFiles.isEmpty()) {
            clearSelection()
            return
        }
        viewModel.selectionMode.value = true
        // If a bar is open, only its title changes, for example "3 selected"; otherwise a new bar
        // is made, and OthersFragmentCallback sets its title.
        activeOperation?.title(literal = "${viewModel.selectedFiles.size} ${getString(R.string.selected)}")
            ?: run { activeOperation = createCab(R.id.otherTopLayout, OthersFragmentCallback(this)) }
    }

    /** Every file of the current page selected. */
    fun selectAll() {
        // Reaches the page of the tab shown; if there is no adapter or page, nothing is selected.
        val page = folderPagerAdapter?.getFragmentAt(binding?.othersViewPager?.currentItem ?: 0) as AllOtherFolderFragment?
        val files = page?.folderViewModel()?.files?.value ?: return
        // Only unmarked files are toggled, so files already selected stay selected; each toggle
        // updates the title.
        files.forEach { if (!it.isFavorite) toggleSelection(it) }
    }

    /** Ends selection mode: nothing picked, the bar hidden. */
    fun clearSelection() {
        // The marks are reset before the list is replaced, so the rows no longer show as selected.
        viewModel.selectedFiles.forEach { it.isFavorite = false }
        viewModel.selectedFiles = ArrayList()
        viewModel.selectionMode.value = false
        // activeOperation is nulled before destroy, so the clearSelection that the bar's onDestroy
        // calls finds no bar and does not destroy it a second time.
        activeOperation?.let {
            activeOperation = null
            it.destroy()
        }
    }

    /** Delete (true) or move to the trash (false), after the user confirms. */
    private fun confirm(delete: Boolean) {
        // A copy, because clearSelection runs before the handler gets the files.
        val files = ArrayList(viewModel.selectedFiles)
        if (files.isEmpty()) return
        ConfirmationDialog.newInstance(
            getString(if (delete) R.string.delete else R.string.move_to_trash),
            getString(if (delete) R.string.are_you_sure_to_delete_these_files else R.string.are_you_sure_to_move_these_files_to_trash)
        ) { yes -> if (yes) { clearSelection(); DeleteOrTrashHandler(this, files)(delete) } }
            .show(childFragmentManager, "")
    }

    private fun startCopyMove(copy: Boolean) {
        // Mapped before clearSelection swaps in a new list; every file needs a path, and a missing
        // size counts as 0.
        val files = viewModel.selectedFiles
        if (files.isEmpty()) return
        mainViewModel.pickForCopyMove(files.map { FileItem2(it.path!!, File(it.path!!).name, size = it.size ?: 0L) }, copy)
        clearSelection()
        // The copy/move screens take the picks from MainViewModel.
        navigate(ActionOnlyNavDirections(R.id.action_othersFragment_to_copy_nav_graph))
    }

    /** The selection's action bar: the count, select all; closing it ends the selection. */
    class OthersFragmentCallback(private val fragment: OthersFragment) : (AttachedCab) -> Unit {
        /**
         * Runs when the bar is created: it sets the count, the menu and the popup theme.
         */
        override fun invoke(cab: AttachedCab) {
            cab.title(literal = "${fragment.viewModel.selectedFiles.size} ${fragment.getString(R.string.selected)}")
            cab.menu(R.menu.menu_selection)
            cab.popupTheme(R.style.ThemeOverlay_AppCompat_Light)
            // The only menu item handled is select all; every selection returns true.
            cab.onSelection { item ->
                if (item.itemId == R.id.btnImageAll) fragment.selectAll()
                true
            }
            // When the user closes the bar, activeOperation is nulled first, so clearSelection
            // does not destroy the bar again.
            cab.onDestroy {
                activeOperation = null
                fragment.clearSelection()
                true
            }
        }
    }

    /** The sort sheet's choice: saved as the Others sort, then the pages sort again. */
    class SortSelectionCallback(private val fragment: OthersFragment) : (Pair<SortOrder, SortType>) -> Unit {
        /**
         * Saves the SortType ordinal, and the order as 1 for descending and 0 otherwise.
         */
        override fun invoke(sort: Pair<SortOrder, SortType>) {
            PreferenceStore.preferences.edit()
                .putInt("other_sort_by", sort.second.ordinal)
                .putInt("other_sort_order", if (sort.first == SortOrder.SORT_ORDER_DESCENDING) 1 else 0)
                .apply()
            // Resubmitting the same list makes each page's otherFiles observer call sortFiles
            // again.
            fragment.viewModel.submitList(fragment.viewModel.files)
        }
    }

    /**
     * Static, so it is shared by every OthersFragment, and the zip code reaches it through
     * animation.
     */
    companion object {
        /** The selection's action bar while files are selected. */
        var activeOperation: AttachedCab? = null

        /** The selection's action bar, as the zip closes it. */
        var animation: AttachedCab?
            get() = activeOperation
            set(value) { activeOperation = value }
    }
}
