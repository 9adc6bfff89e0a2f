/*
 * Runs the Zip/APK screen. It asks MainViewModel to load the archives and APKs, republishes that
 * list through DalriRelViewModel, and turns the folder list it derives into one pager page per
 * folder. A selection is DalriRelViewModel's multiSelect flag plus its selectedPaths and
 * selectedItems lists. Setting the flag to true opens an action bar kept in the companion's
 * pendingOperation, and setting it to false clears both lists and closes the bar. Trash, delete,
 * zip and safe folder first ask through ConfirmationDialog, whose static text and callback are set
 * just before show().
 */
package com.melvalio.example.presentation.dalrirel

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.activity.ShareFilesAction
import app.activity.addBackPressCallback
import app.activity.makeGone
import app.activity.makeVisible
import app.dalrirel.DeleteOrTrashLambda
import app.dalrirel.ToggleMenuLambda
import app.model.FileItem2
import com.afollestad.materialcab.attached.destroy
import com.afollestad.materialcab.createCab
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import java.io.File
import app.utils.ToastUtils
import ui.adapter.DocumentItem
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.adapters.FolderPagerAdapter
import app.binding.DalriRelBinding
import app.callbacks2.PreferenceStore
import app.dalrirel.loadAdapter
import app.model.ViewMode
import com.afollestad.materialcab.attached.AttachedCab
import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.dalrirel.allfolder.AllDalriRelFolderFragment
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.dalrirel.CreateZipLambda
import app.safefolder.SelectionSafeFolderTask
import com.melvalio.example.presentation.dialog.FilesRenameDialog
import com.melvalio.example.presentation.dialog.FolderDetailDialog
import kotlinx.coroutines.withContext

/**
 * Zip/APK: the device's archives and APKs, one tab for all of them and one per folder they lie in.
 */
class DalriRelFragment : BaseFragment<DalriRelBinding>(DalriRelBinding::inflate) {

    /**
     * Shared with the activity, which holds the loaded archive/APK list (zipApks) and receives the
     * copy/move pick.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Scoped to this fragment; each folder page asks for it with this fragment as owner, so all
     * pages share this one instance.
     */
    val dalriRelViewModel: DalriRelViewModel by viewModels()

    /** The screen's files and loading state, as the zip actions name them. */
    val zipViewModel: DalriRelViewModel get() = dalriRelViewModel

    /**
     * Null while there are no folder tabs; selectAll reaches the current page through it.
     */
    var pagerAdapter: FolderPagerAdapter? = null

    /** The tab to show again when the pages are rebuilt. */
    var currentPage = 0

    /**
     * The progress dialog of the running job; SelectionDone dismisses it.
     */
    var copyDialog: CopyFileDialog? = null

    var copyFileDialog: CopyFileDialog?
        get() = copyDialog
        set(value) { copyDialog = value }

    /**
     * The safe-folder job: cancelling the progress dialog cancels it, and it is set back to null
     * on the main thread when it ends.
     */
    var job: Job? = null

    /**
     * Cancelled and cleared by SelectionDone once a delete or a move to the trash finishes.
     */
    var copyJob: Job? = null

    fun mainViewModel(): MainViewModel = mainViewModel

    fun dalriRelViewModel(): DalriRelViewModel = dalriRelViewModel

    /**
     * Copy and move share startCopyMove and differ only by its flag; trash and delete share
     * confirm in the same way. The detail, safe and rename buttons are made visible here.
     */
    override fun DalriRelBinding.onBindingReady() {
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        selectionBar.txtCopy.setOnClickListener { startCopyMove(true) }
        selectionBar.txtMove.setOnClickListener { startCopyMove(false) }
        selectionBar.txtTrash.setOnClickListener { confirm(false) }
        selectionBar.txtDelete.setOnClickListener { confirm(true) }
        selectionBar.txtShare.setOnClickListener {
            // A copy, so the share action keeps its list even if the selection is cleared
            // afterwards.
            val paths = ArrayList(dalriRelViewModel.selectedPaths)
            if (paths.isNotEmpty()) ShareFilesAction(requireActivity(), paths)()
        }
        selectionBar.txtZip.setOnClickListener { zipSelected() }
        selectionBar.txtDetail.makeVisible()
        selectionBar.txtDetail.setOnClickListener {
            val selected = ArrayList(dalriRelViewModel.selectedItems)
            if (selected.isNotEmpty()) FolderDetailDialog.ofFiles(selected).show(childFragmentManager, "")
        }
        selectionBar.txtSafe.makeVisible()
        selectionBar.txtSafe.setOnClickListener { addToSafeFolder() }
        selectionBar.txtRename.makeVisible()
        selectionBar.txtRename.setOnClickListener { renameSelected() }
    }

    /** As FragmentClickListener3 asks it: confirmed, the selection is compressed (CreateZipLambda). */
    private fun zipSelected() {
        val selectedItems = dalriRelViewModel.selectedItems
        if (selectedItems.isEmpty()) return
        // The dialog's text and callback are static, so they are set right before this instance is
        // made and shown.
        ConfirmationDialog.title = getString(R.string.confirmation)
        ConfirmationDialog.message = getString(R.string.are_you_sure_to_compress_these_files)
        // The callback gets a copy, since ending the selection clears the live selectedItems list.
        ConfirmationDialog.callback = CreateZipLambda(this, ArrayList(selectedItems))
        ConfirmationDialog().show(childFragmentManager, "")
    }

    /** One selected file gets a new name, its extension kept; the lists are read again. */
    private fun renameSelected() {
        // singleOrNull gives null both when nothing is selected and when more than one item is, so
        // a rename needs exactly one; for example, three selected files only show the toast.
        val item = dalriRelViewModel.selectedItems.singleOrNull()
        if (item == null) {
            context?.let { ToastUtils.show(it, 0, getString(R.string.select_item_to_rename)) }
            return
        }
        FilesRenameDialog.docFile = item
        // After a rename the selection ends and storage is read again, so the lists show the new
        // name.
        FilesRenameDialog.callback = {
            dalriRelViewModel.multiSelect.value = false
            refresh()
        }
        FilesRenameDialog().show(childFragmentManager, "")
    }

    /** Confirmed, the selected files move into the safe folder and are recorded there. */
    private fun addToSafeFolder() {
        // Only items with a path pass; each becomes a FileItem2 with the file's name and its
        // length on disk (0 when File.length finds no file).
        val items = dalriRelViewModel.selectedItems.mapNotNull { f -> f.path?.let { FileItem2(it, File(it).name, size = File(it).length()) } }
        if (items.isEmpty()) return
        ConfirmationDialog.newInstance(
            getString(R.string.safe_folder),
            getString(R.string.are_you_sure_to_add_these_files_to_safe_folder)
        ) { yes -> if (yes) secureFiles(items) }.show(childFragmentManager, "")
    }

    private fun secureFiles(items: List<FileItem2>) {
        // Made before the job starts, so its cancel button cancels whatever job holds at that
        // moment.
        copyFileDialog = CopyFileDialog.newInstance(getString(R.string.securing_files)) { job?.cancel() }
        copyFileDialog?.show(childFragmentManager, "")
        // Ending the selection clears the selected lists, which leaves items untouched because it
        // is a separate list.
        dalriRelViewModel.multiSelect.value = false
        // A job still running is cancelled before the new one takes its place.
        job?.cancel()
        // The application context outlives this fragment, so the failure toast can still show if
        // the fragment has gone when the job ends.
        val context = requireContext().applicationContext
        job = lifecycleScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher; the task gets the progress dialog and records files
            // through the use case, and a non-empty result shows the failure toast.
            val failed = SelectionSafeFolderTask(items, copyFileDialog) { dalriRelViewModel.addSafeFolderUseCase.execute(it) }.run()
            withContext(Dispatchers.Main) {
                copyFileDialog?.dismiss()
                job = null
                if (failed.isNotEmpty()) ToastUtils.show(context, 0, getString(R.string.failed_to_perform_action))
                // refresh calls requireActivity, so it runs only while the fragment is still
                // attached.
                if (activity != null) refresh()
            }
        }
    }

    override fun DalriRelBinding.onViewBound() {
        // Each new list from the activity is republished with the saved layout: "LIST" gives a
        // list, and any other value gives a grid.
        mainViewModel.zipApks.observe(viewLifecycleOwner) { files ->
            dalriRelViewModel.submitList(files, if (PreferenceStore.viewMode() == "LIST") ViewMode.LIST else ViewMode.GRID)
        }
        // Only the count is passed; showFolders reads the folder list itself.
        dalriRelViewModel.folders.observe(viewLifecycleOwner) { folders -> showFolders(this, folders.size) }
        dalriRelViewModel.multiSelect.observe(viewLifecycleOwner) { selecting ->
            if (selecting) {
                zipMenuLayout.makeVisible()
                // The action bar is made once per selection; another true while one is open keeps
                // the existing bar.
                if (pendingOperation == null) pendingOperation = createCab(R.id.dalriRelTopLayout, SelectionCallback(this@DalriRelFragment))
            } else {
                zipMenuLayout.makeGone()
                // Both lists are cleared together so paths and items stay in step.
                dalriRelViewModel.selectedPaths.clear()
                dalriRelViewModel.selectedItems.clear()
                // The field is nulled before destroy, so the bar's own onDestroy, which sets
                // multiSelect to false again, finds no bar left and the observer stops there.
                pendingOperation?.let {
                    pendingOperation = null
                    it.destroy()
                }
            }
        }
        // While the view lives, back presses go to ToggleMenuLambda.
        addBackPressCallback(ToggleMenuLambda(this, this@DalriRelFragment))
        // Every new view loads the list again.
        refresh()
    }

    /** Reads the archives and APKs from storage again; the pages follow. */
    fun refresh() = mainViewModel.loadApks(requireActivity())

    /** One page per folder tab, or the empty state when there is no archive or APK. */
    private fun showFolders(binding: DalriRelBinding, count: Int) {
        // The folders always begin with the "All" tab, so a count of 1 means there is no folder
        // with archives or APKs. For example, two zips in one folder give 2 tabs and the pager is
        // built.
        if (count <= 1) {
            pagerAdapter = null
            binding.dalriRelViewPager.adapter = null
            binding.noFileLayout.visibility = View.VISIBLE
            return
        }
        // Saved before the new adapter replaces the old one.
        currentPage = binding.dalriRelViewPager.currentItem
        // Set here, because this runs from the folders observer after submitList published a
        // value.
        val folders = dalriRelViewModel.folders.value!!
        // Each folder gets its own page fragment, and its name becomes the tab title, in the
        // folders' order.
        pagerAdapter = FolderPagerAdapter(childFragmentManager, folders.map { AllDalriRelFolderFragment.newInstance(it) }, folders.map { it.name })
        // Attaching the adapter to the pager is left to loadAdapter, launched on the main thread.
        lifecycleScope.launch(Dispatchers.Main) { loadAdapter(this@DalriRelFragment, binding) }
    }

    /** The selection's action bar belongs to this view; a new view starts without one. */
    override fun onDestroyView() {
        pendingOperation = null
        super.onDestroyView()
    }

    /** Every file of the current page joins the selection. */
    fun selectAll() {
        // The page comes from the adapter at the pager's current position (0 without a binding);
        // with no pager adapter or page adapter there is nothing to select.
        val page = pagerAdapter?.getFragmentAt(binding?.dalriRelViewPager?.currentItem ?: 0) as AllDalriRelFolderFragment?
        val adapter = page?.adapter ?: return
        // Only DocumentItem rows with a path are taken. A path already selected is skipped, so
        // toggling does not turn its row off.
        adapter.filterList.forEachIndexed { position, item ->
            val file = (item as? DocumentItem)?.documentFile ?: return@forEachIndexed
            val path = file.path ?: return@forEachIndexed
            if (path !in dalriRelViewModel.selectedPaths) {
                adapter.toggleItemSelection(position)
                dalriRelViewModel.selectedPaths.add(path)
                dalriRelViewModel.selectedItems.add(file)
            }
        }
        // The bar's title shows the new total; for example, 3 already selected plus 4 new ones
        // give "7 selected".
        pendingOperation?.title(literal = "${dalriRelViewModel.selectedPaths.size} ${getString(R.string.selected)}")
    }

    /** Delete (true) or move to the trash (false) the selected files, after the user confirms. */
    private fun confirm(delete: Boolean) {
        // A copy, since the callback may run after the selection, and its live list, is cleared.
        val items = ArrayList(dalriRelViewModel.selectedItems)
        if (items.isEmpty()) return
        ConfirmationDialog.newInstance(
            getString(if (delete) R.string.delete else R.string.move_to_trash),
            getString(if (delete) R.string.are_you_sure_to_delete_these_files else R.string.are_you_sure_to_move_these_files_to_trash)
        ) { yes -> if (yes) DeleteOrTrashLambda(this, items)(delete) }
            .show(childFragmentManager, "")
    }

    /**
     * Hands the selection to MainViewModel (copy true, move false), ends the selection and opens
     * the copy navigation graph.
     */
    private fun startCopyMove(copy: Boolean) {
        val items = dalriRelViewModel.selectedItems
        if (items.isEmpty()) return
        // Every selected item must have a path here; a missing size counts as 0.
        mainViewModel.pickForCopyMove(items.map { FileItem2(it.path!!, File(it.path!!).name, size = it.size ?: 0L) }, copy)
        // The selection ends only after the items were mapped, because ending it clears
        // selectedItems.
        dalriRelViewModel.multiSelect.value = false
        navigate(ActionOnlyNavDirections(R.id.action_dalriRelFragment_to_copy_nav_graph))
    }

    /** The selection's action bar: the count and select all; closing it ends the selection. */
    class SelectionCallback(private val fragment: DalriRelFragment) : (AttachedCab) -> Unit {
        override fun invoke(cab: AttachedCab) {
            // Runs once, when the bar is made; later counts are set by selectAll.
            cab.title(literal = "${fragment.dalriRelViewModel.selectedPaths.size} ${fragment.getString(R.string.selected)}")
            cab.menu(R.menu.menu_selection)
            cab.popupTheme(R.style.ThemeOverlay_AppCompat_Light)
            cab.onSelection { item ->
                if (item.itemId == R.id.btnImageAll) fragment.selectAll()
                true
            }
            cab.onDestroy {
                // Nulled first so the multiSelect observer, run by the next line, does not destroy
                // this bar again.
                pendingOperation = null
                fragment.dalriRelViewModel.multiSelect.value = false
                true
            }
        }
    }

    /**
     * The end of a delete or a move to the trash of the selection: the selection ends, the files
     * leave the lists, the progress dialog closes, a toast says it is done.
     */
    class SelectionDone(private val fragment: DalriRelFragment, private val items: ArrayList<app.cloud.DocumentItem>) : Runnable {
        override fun run() {
            fragment.dalriRelViewModel.multiSelect.value = false
            // Only paths are passed on, so items without a path are left out of the refresh.
            fragment.mainViewModel.refreshFiles(items.mapNotNull { it.path })
            fragment.copyDialog?.dismiss()
            // The job is cancelled and forgotten, so a later job starts fresh.
            fragment.copyJob?.cancel()
            fragment.copyJob = null
            fragment.context?.let { ToastUtils.showToast(it, 0, fragment.getString(R.string.successfully_delete)) }
        }
    }

    /**
     * Static, so a single action bar slot is shared by every instance of this fragment and by the
     * code that reaches it through menuAnimation.
     */
    companion object {
        /** The selection's action bar while one is open. */
        var pendingOperation: AttachedCab? = null

        /** The selection's action bar, as the zip and the back press close it. */
        var menuAnimation: AttachedCab?
            get() = pendingOperation
            set(value) { pendingOperation = value }
    }
}
