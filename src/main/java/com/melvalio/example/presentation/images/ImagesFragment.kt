/*
 * Runs the images screen. The activity's image list in MainViewModel is turned into folder tabs by
 * ImagesViewModel, and each change of the folders either rebuilds the pager or only retitles its
 * tabs. The selection lives in ImagesViewModel as selectedPaths and selectedItems, kept side by
 * side, and is switched by selectionLiveData. Switching it on shows the menu layout and opens the
 * action bar held in the companion's pendingOperation; switching it off clears both lists and
 * closes the bar. The selection bar's buttons hand the selection to dialogs, use cases or the
 * copy/move graph, and several of them end the selection through selectionLiveData.
 */
package com.melvalio.example.presentation.images

import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import app.activity.ShareFilesAction
import app.activity.makeGone
import app.activity.makeVisible
import app.images.actions.DeleteOrTrashAction
import app.model.FileItem2
import com.afollestad.materialcab.attached.destroy
import com.afollestad.materialcab.createCab
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.images.allfolder.AllImageFolderFragment
import kotlinx.coroutines.Job
import java.io.File
import androidx.navigation.fragment.findNavController
import app.binding.MainActivityBinding
import app.images.actions.PageChangeListener
import com.afollestad.materialcab.attached.AttachedCab
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.lifecycleScope
import app.data.repository.SafeFolderRepositoryImpl
import app.database.AppDatabase
import app.images.actions.ImageCompressCallback
import app.safefolder.SelectionSafeFolderTask
import app.safefolder.usecase.AddSafeFolderUseCase
import app.utils.ToastUtils
import com.melvalio.example.presentation.dialog.FilesRenameDialog
import com.melvalio.example.presentation.dialog.FolderDetailDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Images: a tab for all the device's images and one for each folder that holds images, each tab
 * titled with its count; a tap on an image opens the swipe preview.
 */
@AndroidEntryPoint
class ImagesFragment : Hilt_ImagesFragment<MainActivityBinding>(MainActivityBinding::inflate) {

    /**
     * Activity-scoped, so it is shared with every fragment of the same activity that asks for
     * MainViewModel by activityViewModels.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Also activity-scoped, so the preview screen and each AllImageFolderFragment page see the
     * same folders, selection and preview list as this fragment.
     */
    val viewModel: ImagesViewModel by activityViewModels()

    /**
     * Stays null until the first folders arrive, and is replaced whenever the set of folder ids
     * changes.
     */
    var pagerAdapter: ImagesPagerAdapter? = null

    /** The page the pager was last scrolled to. */
    var pageOffset = 0

    /**
     * These function-style accessors and the imagesViewModel property reach the same two view
     * models under other names, for code that uses those names.
     */
    fun mainViewModel(): MainViewModel = mainViewModel

    fun viewModel(): ImagesViewModel = viewModel

    val imagesViewModel get() = viewModel

    /** The progress dialog of a delete or a move to the trash. */
    var dialog: CopyFileDialog? = null

    /**
     * An alias of dialog, so reading or setting either name changes the same field.
     */
    var copyFileDialog: CopyFileDialog?
        get() = dialog
        set(value) { dialog = value }

    /** The running delete or trash job (the one the dialog's cancel stops). */
    var job: Job? = null

    /**
     * operationJob and copyJob both alias job, so work started under one name can be cancelled
     * through any of the three.
     */
    var operationJob: Job?
        get() = job
        set(value) { job = value }

    var copyJob: Job?
        get() = job
        set(value) { job = value }

    fun goBack() {
        findNavController().navigateUp()
    }

    override fun MainActivityBinding.onBindingReady() {
        tabBarInclude.setNavigationOnClickListener { goBack() }
        pager.addOnPageChangeListener(PageChangeListener(this@ImagesFragment))
        selectionBar.txtCopy.setOnClickListener { startCopyMove(true) }
        selectionBar.txtMove.setOnClickListener { startCopyMove(false) }
        selectionBar.txtTrash.setOnClickListener { confirm(false) }
        selectionBar.txtDelete.setOnClickListener { confirm(true) }
        selectionBar.txtShare.setOnClickListener {
            // Copies the paths so that the list handed to the share action does not change when
            // the shared selection is later cleared.
            val paths = ArrayList(viewModel.selectedPaths)
            if (paths.isNotEmpty()) ShareFilesAction(requireActivity(), paths)()
        }
        selectionBar.txtZip.setOnClickListener { zipSelectedItems() }
        // makeVisible is called only on these three buttons, so the layout's own visibility holds
        // for the others.
        selectionBar.txtDetail.makeVisible()
        selectionBar.txtDetail.setOnClickListener { showSelectedItemsDetails() }
        selectionBar.txtSafe.makeVisible()
        selectionBar.txtSafe.setOnClickListener { addToSafeFolder() }
        selectionBar.txtRename.makeVisible()
        selectionBar.txtRename.setOnClickListener { renameSelectedItem() }
    }

    override fun MainActivityBinding.onViewBound() {
        // Each new image list rebuilds the tabs, with the localized "all" string as the first
        // tab's title. The first load is started by loadImages at the end of this method.
        mainViewModel.images.observe(viewLifecycleOwner) { viewModel.updateFolders(it, getString(R.string.all)) }
        viewModel.folders.observe(viewLifecycleOwner) { folders ->
            val shown = pagerAdapter?.folders
            // The pages are rebuilt only when the set of folders changes; counts alone update
            // the tab titles.
            if (shown == null || shown.map { it.folderId } != folders.map { it.folderId }) {
                // For example, folder ids [0, a, b] arriving after [0, a] form a new set, so a new
                // adapter is built. Counts that change from 5 to 6 while the ids stay the same
                // reach the else branch instead.
                pagerAdapter = ImagesPagerAdapter(childFragmentManager, folders)
                pager.adapter = pagerAdapter
                // setupWithViewPager recreates the tabs from the adapter's page titles, which
                // already carry the name and the count.
                tabLayout.setupWithViewPager(pager)
                // Restores the last page, capped at the new last index; for example, pageOffset 4
                // with 3 folders gives page 2. updateFolders always puts the "All" entry first, so
                // the list it posts has at least one item.
                pager.currentItem = pageOffset.coerceAtMost(folders.size - 1)
            } else {
                // Tab i matches folder i because the ids, and so their order, are the same as in
                // the adapter built earlier.
                folders.forEachIndexed { i, folder ->
                    tabLayout.getTabAt(i)?.text = "${folder.name} (${folder.count})"
                }
            }
        }
        viewModel.selectionLiveData.observe(viewLifecycleOwner) { selecting ->
            if (selecting) {
                imageMenuLayout.makeVisible()
                // Keeps at most one bar. If a bar is still open from an earlier true value, it is
                // kept instead of a second one being stacked on it.
                if (pendingOperation == null) pendingOperation = createCab(R.id.imageTopLayout, SelectionBarCallback(this@ImagesFragment))
            } else {
                imageMenuLayout.makeGone()
                // Both lists are cleared together so that selectedPaths and selectedItems stay in
                // step.
                viewModel.selectedPaths.clear()
                viewModel.selectedItems.clear()
                // The field is nulled before destroy. The bar's onDestroy sets selectionLiveData
                // to false again, and since LiveData dispatches every setValue, this branch runs a
                // second time; it then finds no bar and stops.
                pendingOperation?.let {
                    pendingOperation = null
                    it.destroy()
                }
            }
        }
        // Asks for a fresh image scan each time the view is bound. The result reaches the tabs
        // through the images observer registered above.
        mainViewModel.loadImages(requireActivity())
    }

    /** The selection's action bar belongs to this view; a new view starts without one. */
    override fun onDestroyView() {
        // pendingOperation lives in the companion and so outlives the view. Clearing it makes the
        // next view's selection observer create a new bar instead of keeping one attached to the
        // old layout.
        pendingOperation = null
        super.onDestroyView()
    }

    /** Every image of the current page joins the selection. */
    fun selectAll() {
        // The page is the adapter's page at the pager's current index, or index 0 when the binding
        // is gone. With no adapter, or a page whose list adapter isn't set, nothing is selected.
        val page = pagerAdapter?.pageAt(binding?.pager?.currentItem ?: 0) as AllImageFolderFragment?
        val adapter = page?.mediaAdapter ?: return
        // Positions come from the adapter's filterList. Rows that aren't images, or whose image
        // has no path, are skipped.
        adapter.filterList.forEachIndexed { position, item ->
            val image = (item as? ui.adapter.ImageItem)?.image ?: return@forEachIndexed
            val path = image.path ?: return@forEachIndexed
            // Paths that are already selected are skipped, so a second select-all does not toggle
            // them off again.
            if (path !in viewModel.selectedPaths) {
                adapter.toggleSelection(position)
                viewModel.selectedPaths.add(path)
                viewModel.selectedItems.add(image)
            }
        }
        // The title counts selectedPaths; for example, it reads "12 Selected" after twelve images
        // join.
        pendingOperation?.title(literal = "${viewModel.selectedPaths.size} Selected")
    }

    /** Delete (true) or move to the trash (false) the selected images, after the user confirms. */
    private fun confirm(delete: Boolean) {
        // Copied so the list handed to DeleteOrTrashAction stays the same if the selection changes
        // while the dialog is open.
        val items = ArrayList(viewModel.selectedItems)
        if (items.isEmpty()) return
        // The callback's flag is the user's answer. The delete flag picks the title, the message
        // and which of the two actions DeleteOrTrashAction performs.
        ConfirmationDialog.newInstance(
            getString(if (delete) R.string.delete else R.string.move_to_trash),
            getString(if (delete) R.string.are_you_sure_to_delete_these_files else R.string.are_you_sure_to_move_these_files_to_trash)
        ) { yes -> if (yes) DeleteOrTrashAction(this, items)(delete) }
            .show(childFragmentManager, "")
    }

    /** The selection's details (count, size, place); the selection ends, as its bar closes. */
    fun showSelectedItemsDetails() {
        val paths = ArrayList(viewModel.selectedPaths)
        if (paths.isNotEmpty()) FolderDetailDialog.ofPaths(paths).show(childFragmentManager, "")
        // Ending the selection closes the bar and clears the lists. The paths were copied first,
        // so the dialog keeps them.
        viewModel.selectionLiveData.value = false
    }

    /** One selected image gets a new name, its extension kept; the grid is read again. */
    fun renameSelectedItem() {
        // singleOrNull is null when zero images, or two or more, are selected, so rename runs only
        // on exactly one.
        val image = viewModel.selectedItems.singleOrNull()
        if (image == null) {
            context?.let { ToastUtils.show(it, 0, getString(R.string.select_item_to_rename)) }
            return
        }
        // FilesRenameDialog reads its image and callback from static fields, so both are set
        // before show. The callback ends the selection and reloads the images, so the grid shows
        // the new name.
        FilesRenameDialog.docFile = image
        FilesRenameDialog.callback = {
            viewModel.selectionLiveData.value = false
            mainViewModel.loadImages(requireActivity())
        }
        FilesRenameDialog().show(childFragmentManager, "")
    }

    /** As the merged dispatcher asks it: confirmed, the selection is compressed (ImageCompressCallback). */
    fun zipSelectedItems() {
        if (viewModel().selectedItems.isEmpty()) return
        // This ConfirmationDialog is configured through static fields rather than newInstance. The
        // dialog's answer goes to ImageCompressCallback, which holds this fragment.
        ConfirmationDialog.title = getString(R.string.confirmation)
        ConfirmationDialog.message = getString(R.string.are_you_sure_to_compress_these_files)
        ConfirmationDialog.callback = ImageCompressCallback(this)
        ConfirmationDialog().show(childFragmentManager, "")
    }

    /** Confirmed, the selected images move into the safe folder and are recorded there. */
    fun addToSafeFolder() {
        // Images without a path are dropped and a missing size counts as 0. For example, two
        // images, one with no path, give one FileItem2 named after its file.
        val items = viewModel.selectedItems.mapNotNull { image -> image.path?.let { FileItem2(it, File(it).name, size = image.size ?: 0L) } }
        if (items.isEmpty()) return
        ConfirmationDialog.newInstance(
            getString(R.string.safe_folder),
            getString(R.string.are_you_sure_to_add_these_files_to_safe_folder)
        ) { yes -> if (yes) secureImages(items) }.show(childFragmentManager, "")
    }

    private fun secureImages(items: List<FileItem2>) {
        // The use case is built on each call, on the safe-folder DAO of the app database.
        val addSafeFolder = AddSafeFolderUseCase(SafeFolderRepositoryImpl(AppDatabase.getInstance(requireContext()).safeFolderDao()))
        // The dialog's cancel stops whatever job holds at the moment it is pressed.
        dialog = CopyFileDialog.newInstance(getString(R.string.securing_files)) { job?.cancel() }
        dialog?.show(childFragmentManager, "")
        // The selection ends before the work starts; items is a separate list built by mapNotNull,
        // so clearing selectedItems does not affect it.
        viewModel.selectionLiveData.value = false
        // An earlier job in the shared field is cancelled, so only one operation at a time reports
        // through dialog.
        job?.cancel()
        val context = requireContext().applicationContext
        // The work runs in lifecycleScope on the IO dispatcher, so it is cancelled with the
        // fragment's lifecycle as well as through the dialog.
        job = lifecycleScope.launch(Dispatchers.IO) {
            // The task returns the items that failed. The lambda hands what the task gives it to
            // the safe-folder use case.
            val failed = SelectionSafeFolderTask(items, dialog) { addSafeFolder.execute(it) }.run()
            // Back on the main thread, the dialog closes and job is cleared. A toast reports any
            // failure, and if an activity is still attached the images are loaded again.
            withContext(Dispatchers.Main) {
                dialog?.dismiss()
                job = null
                if (failed.isNotEmpty()) ToastUtils.show(context, 0, getString(R.string.failed_to_perform_action))
                activity?.let { mainViewModel.loadImages(it) }
            }
        }
    }

    private fun startCopyMove(copy: Boolean) {
        // Not copied, because the mapping below reads the list before the selection is ended and
        // cleared.
        val items = viewModel.selectedItems
        if (items.isEmpty()) return
        // Each image becomes a FileItem2 named after its file, with size 0 when unknown.
        // MainViewModel holds these together with the copy flag for the copy/move screens.
        mainViewModel.pickForCopyMove(items.map { FileItem2(it.path!!, File(it.path!!).name, size = it.size ?: 0L) }, copy)
        // The selection ends before navigating, so the bar is closed when the copy/move graph
        // opens.
        viewModel.selectionLiveData.value = false
        navigate(ActionOnlyNavDirections(R.id.action_imagesFragment2_to_copyNav))
    }

    /** The selection's action bar: the count and select all; closing it ends the selection. */
    class SelectionBarCallback(private val fragment: ImagesFragment) : (AttachedCab) -> Unit {
        /**
         * Runs when createCab builds the bar, so the title shows the count at that moment.
         * Select-all is the only menu item that triggers an action.
         */
        override fun invoke(cab: AttachedCab) {
            cab.title(literal = "${fragment.viewModel.selectedPaths.size} Selected")
            cab.menu(R.menu.menu_selection)
            cab.popupTheme(R.style.ThemeOverlay_AppCompat_Light)
            cab.onSelection { item ->
                if (item.itemId == R.id.btnImageAll) fragment.selectAll()
                // Returning true marks every menu item as handled, including items with no action.
                true
            }
            cab.onDestroy {
                // Closing the bar clears the shared field and ends the selection. The observer
                // then hides the menu layout and clears both lists.
                pendingOperation = null
                fragment.viewModel.selectionLiveData.value = false
                true
            }
        }
    }

    /**
     * pendingOperation is static, so it is shared by every instance of this fragment and kept
     * across view recreation; this is why onDestroyView and the selection observer clear it.
     */
    companion object {
        /** The selection bar while images are selected. */
        @JvmStatic
        var pendingOperation: AttachedCab? = null
    }
}
