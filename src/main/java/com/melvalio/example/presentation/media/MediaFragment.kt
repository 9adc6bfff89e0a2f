/*
 * Shows the device's videos as pager tabs and runs a multi-select bar over them. MainViewModel
 * loads the videos. Its fileListLiveData feeds MediaViewModel.updateFolders, whose folders
 * LiveData either rebuilds the pager here or retitles its tabs. When selectionChanged turns true,
 * this fragment shows the bottom menu and a top action bar held in the static actionMode. When it
 * turns false, from an action or from closing the bar, the selection lists are cleared and the bar
 * is destroyed. The bottom menu's actions read MediaViewModel.selectedItems, and several of them
 * end by setting selectionChanged to false.
 */
package com.melvalio.example.presentation.media

import androidx.fragment.app.activityViewModels
import androidx.navigation.navGraphViewModels
import androidx.navigation.ActionOnlyNavDirections
import app.activity.ShareFilesAction
import app.activity.makeGone
import app.media.actions.TrashOperationCallback
import app.media.actions.ZipConfirmLambda
import app.model.FileItem2
import com.afollestad.materialcab.attached.destroy
import com.afollestad.materialcab.createCab
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.media.allfolder.AllMediaFolderFragment
import kotlinx.coroutines.Job
import ui.adapter.FolderItem
import java.io.File
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.activity.makeVisible
import app.binding.MediaBinding
import app.media.actions.MediaPageChangeListener
import app.media.actions.ToggleMenuAction
import androidx.activity.addCallback
import app.media.actions.bindViewsCoroutine
import com.afollestad.materialcab.attached.AttachedCab
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.safefolder.SelectionSafeFolderTask
import app.utils.ToastUtils
import com.melvalio.example.presentation.dialog.FilesRenameDialog
import com.melvalio.example.presentation.dialog.FolderDetailDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Videos: a tab for all the device's videos and one for each folder that holds videos, each tab
 * titled with its count; a tap on a video plays it.
 */
@AndroidEntryPoint
class MediaFragment : Hilt_MediaFragment<MediaBinding>({ i, p, a -> MediaBinding.inflate(i, p, a) }) {

    // Activity-scoped, so the video list it loads is the same instance other screens of the
    // activity see.
    val mainViewModel: MainViewModel by activityViewModels()

    // Scoped to video_nav_graph, so each AllMediaFolderFragment page that asks for the same graph
    // shares this selection and folder state.
    val viewModel: MediaViewModel by navGraphViewModels(R.id.video_nav_graph)

    // Null while there are no videos; replaced only when the set of folder ids changes.
    var folderPagerAdapter: MediaPagerAdapter? = null

    /** Reads the videos again. */
    fun refreshMedia() = mainViewModel.loadVideos(requireActivity())

    /** The page the pager was last on. */
    var currentPage = 0

    fun mainViewModel(): MainViewModel = mainViewModel

    val mediaViewModel get() = viewModel

    fun mediaViewModel(): MediaViewModel = viewModel

    fun viewModel(): MediaViewModel = viewModel

    /** The progress dialog of a delete or a move to the trash. */
    var dialog: CopyFileDialog? = null

    // Another name for dialog; reads and writes go to the same field.
    var copyDialog: CopyFileDialog?
        get() = dialog
        set(value) { dialog = value }

    /** The running delete or trash job (the one the dialog's cancel stops). */
    var copyJob: Job? = null

    // Another name for copyJob; cancelling through either stops the same job.
    var job: Job?
        get() = copyJob
        set(value) { copyJob = value }

    // Wires the toolbar, pager and selection bar; every bar action reads the selection at tap
    // time, not at bind time.
    override fun MediaBinding.onBindingReady() {
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        viewPager.addOnPageChangeListener(MediaPageChangeListener(this@MediaFragment))
        selectionBar.txtCopy.setOnClickListener { startCopyMove(true) }
        selectionBar.txtMove.setOnClickListener { startCopyMove(false) }
        selectionBar.txtTrash.setOnClickListener { confirm(false) }
        selectionBar.txtDelete.setOnClickListener { confirm(true) }
        selectionBar.txtZip.setOnClickListener {
            // Copied so the list the zip confirmation holds stays intact when the selection is
            // cleared later.
            val items = ArrayList(viewModel.selectedItems)
            if (items.isNotEmpty()) ConfirmationDialog.newInstance(
                getString(R.string.confirmation), getString(R.string.are_you_sure_to_compress_these_files), ZipConfirmLambda(this@MediaFragment, items)
            ).show(childFragmentManager, "")
        }
        selectionBar.txtShare.setOnClickListener {
            // Copied for the same reason; an empty selection shares nothing.
            val paths = ArrayList(viewModel.selectedPaths)
            if (paths.isNotEmpty()) ShareFilesAction(requireActivity(), paths)()
        }
        selectionBar.txtDetail.makeVisible()
        selectionBar.txtDetail.setOnClickListener {
            val selected = ArrayList(viewModel.selectedItems)
            if (selected.isNotEmpty()) FolderDetailDialog.ofFiles(selected).show(childFragmentManager, "")
        }
        selectionBar.txtSafe.makeVisible()
        selectionBar.txtSafe.setOnClickListener { addToSafeFolder() }
        selectionBar.txtRename.makeVisible()
        selectionBar.txtRename.setOnClickListener { renameSelected() }
    }

    /** One selected video gets a new name, its extension kept; the lists are read again. */
    private fun renameSelected() {
        // singleOrNull gives null both for no selection and for two or more videos, so either case
        // shows the toast instead of the dialog.
        val item = viewModel.selectedItems.singleOrNull()
        if (item == null) {
            context?.let { ToastUtils.show(it, 0, getString(R.string.select_item_to_rename)) }
            return
        }
        // The dialog reads its file and callback from these static fields, so both must be set
        // before show.
        FilesRenameDialog.docFile = item
        FilesRenameDialog.callback = {
            viewModel.selectionChanged.value = false
            mainViewModel.loadVideos(requireActivity())
        }
        FilesRenameDialog().show(childFragmentManager, "")
    }

    /** Confirmed, the selected videos move into the safe folder and are recorded there. */
    private fun addToSafeFolder() {
        // Videos without a path are dropped; File.length gives 0 for a file that no longer exists,
        // so such an item is still sent with size 0.
        val items = viewModel.selectedItems.mapNotNull { f -> f.path?.let { FileItem2(it, File(it).name, size = File(it).length()) } }
        if (items.isEmpty()) return
        ConfirmationDialog.newInstance(
            getString(R.string.safe_folder),
            getString(R.string.are_you_sure_to_add_these_files_to_safe_folder)
        ) { yes -> if (yes) secureFiles(items) }.show(childFragmentManager, "")
    }

    private fun secureFiles(items: List<FileItem2>) {
        // The dialog's cancel cancels whatever job copyJob holds when it is pressed.
        dialog = CopyFileDialog.newInstance(getString(R.string.securing_files)) { copyJob?.cancel() }
        dialog?.show(childFragmentManager, "")
        viewModel.selectionChanged.value = false
        // A job still running from an earlier request is cancelled before the new one replaces it
        // in copyJob.
        copyJob?.cancel()
        // Taken before the IO work so the toast below has a context that does not depend on the
        // fragment's view.
        val context = requireContext().applicationContext
        copyJob = lifecycleScope.launch(Dispatchers.IO) {
            // Runs on IO; each item is handed to the safe-folder use case, and the result holds
            // the items that failed.
            val failed = SelectionSafeFolderTask(items, dialog) { viewModel.addSafeFolderUseCase.execute(it) }.run()
            // Dismissing the dialog, the toast and reloading touch the UI, so they switch back to
            // the main thread.
            withContext(Dispatchers.Main) {
                dialog?.dismiss()
                copyJob = null
                if (failed.isNotEmpty()) ToastUtils.show(context, 0, getString(R.string.failed_to_perform_action))
                // Reloads only if the fragment is still attached, which refreshes the tabs through
                // fileListLiveData.
                activity?.let { mainViewModel.loadVideos(it) }
            }
        }
    }

    override fun MediaBinding.onViewBound() {
        mainViewModel.fileListLiveData.observe(viewLifecycleOwner) { viewModel.updateFolders(it, getString(R.string.all)) }
        viewModel.folders.observe(viewLifecycleOwner) { folders ->
            if (folders.first().count == 0) {
                folderPagerAdapter = null
                viewPager.adapter = null
                noFileLayout.makeVisible()
                return@observe
            }
            val shown = folderPagerAdapter?.folders
            // The pages are rebuilt only when the set of folders changes; counts alone update
            // the tab titles.
            if (shown == null || shown.map { it.folderId } != folders.map { it.folderId }) {
                folderPagerAdapter = MediaPagerAdapter(childFragmentManager, folders)
                // Keeps the saved page inside the new range, e.g. page 4 with 3 folders becomes
                // page 2.
                currentPage = currentPage.coerceAtMost(folders.size - 1)
                // Launched on the view's lifecycle scope, so it is cancelled with the view.
                viewLifecycleOwner.lifecycleScope.launch { bindViewsCoroutine(this@MediaFragment, this@onViewBound) }
            } else {
                // Same title format as MediaPagerAdapter.getPageTitle, e.g. "Camera (12)", set in
                // place without recreating pages.
                folders.forEachIndexed { i, folder -> tabLayout.getTabAt(i)?.text = "${folder.name} (${folder.count})" }
            }
        }
        // Back closes the selection's menus and bar (ToggleMenuAction) while a selection is open.
        val back = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) { ToggleMenuAction(this@onViewBound, this@MediaFragment)() }
        // Back is intercepted only while selecting; otherwise the default back behaviour runs.
        viewModel.selectionChanged.observe(viewLifecycleOwner) { selecting ->
            back.isEnabled = selecting
            if (selecting) {
                videoMenuLayout.makeVisible()
                // Created once per selection; the null check keeps repeated true values from
                // stacking bars.
                if (actionMode == null) actionMode = createCab(R.id.mediaTopLayout, ItemCallback(this@MediaFragment))
            } else {
                videoMenuLayout.makeGone()
                viewModel.selectedPaths.clear()
                viewModel.selectedFiles.clear()
                // actionMode is nulled before destroy. The bar's onDestroy sets selectionChanged
                // false again, and this observer then finds actionMode null and does not destroy a
                // second time.
                actionMode?.let {
                    actionMode = null
                    it.destroy()
                }
            }
        }
        // Starts the load whose result reaches updateFolders through the observer above.
        mainViewModel.loadVideos(requireActivity())
    }

    /** The selection's action bar belongs to this view; a new view starts without one. */
    override fun onDestroyView() {
        // actionMode is static, and the check in the selection observer only creates a bar when it
        // is null, so clearing it here lets the next view make its own.
        actionMode = null
        super.onDestroyView()
    }

    /** Every video of the current page joins the selection. */
    fun selectAll() {
        // Picks the page fragment shown now; position 0 is used when there is no binding.
        val page = folderPagerAdapter?.getFragmentAt(binding?.viewPager?.currentItem ?: 0) as AllMediaFolderFragment?
        val adapter = page?.adapter ?: return
        // Rows that are not FolderItem, or whose video has no path, are skipped.
        adapter.filterList.forEachIndexed { position, item ->
            val video = (item as? FolderItem)?.video ?: return@forEachIndexed
            val path = video.path ?: return@forEachIndexed
            // Already selected paths are skipped so toggleSelection does not flip them back off;
            // selectedPaths and selectedFiles grow together.
            if (path !in viewModel.selectedPaths) {
                adapter.toggleSelection(position)
                viewModel.selectedPaths.add(path)
                viewModel.selectedFiles.add(video)
            }
        }
        // E.g. 3 selected plus 4 new on the page gives "7 Selected".
        actionMode?.title(literal = "${viewModel.selectedPaths.size} Selected")
    }

    /** Delete (true) or move to the trash (false) the selected videos, after the user confirms. */
    private fun confirm(delete: Boolean) {
        // Copied so the confirmation's callback keeps the items after the selection is cleared.
        val items = ArrayList(viewModel.selectedItems)
        if (items.isEmpty()) return
        ConfirmationDialog.newInstance(
            getString(if (delete) R.string.delete else R.string.move_to_trash),
            getString(if (delete) R.string.are_you_sure_to_delete_these_files else R.string.are_you_sure_to_move_these_files_to_trash)
        ) { yes -> if (yes) TrashOperationCallback(this, items)(delete) }
            .show(childFragmentManager, "")
    }

    // Hands the selection to MainViewModel for the copy or move flow and leaves for it.
    private fun startCopyMove(copy: Boolean) {
        val items = viewModel.selectedItems
        if (items.isEmpty()) return
        // The mapped list is built before the next line, because ending the selection clears
        // selectedFiles, the very list items refers to. A missing size becomes 0.
        mainViewModel.pickForCopyMove(items.map { FileItem2(it.path!!, File(it.path!!).name, size = it.size ?: 0L) }, copy)
        viewModel.selectionChanged.value = false
        navigate(ActionOnlyNavDirections(R.id.action_mediaFragment_to_copy_nav_graph))
    }

    /** The selection's action bar: the count and select all; closing it ends the selection. */
    class ItemCallback(private val fragment: MediaFragment) : (AttachedCab) -> Unit {
        /**
         * Fills the bar each time it is created: the count, the menu and its theme.
         */
        override fun invoke(cab: AttachedCab) {
            cab.title(literal = "${fragment.viewModel.selectedPaths.size} Selected")
            cab.menu(R.menu.menu_selection)
            cab.popupTheme(R.style.ThemeOverlay_AppCompat_Light)
            // Returns true for every menu item; only btnImageAll does anything.
            cab.onSelection { item ->
                if (item.itemId == R.id.btnImageAll) fragment.selectAll()
                true
            }
            // Closing the bar by itself also ends the selection, so the bottom menu and lists
            // follow it.
            cab.onDestroy {
                actionMode = null
                fragment.viewModel.selectionChanged.value = false
                true
            }
        }
    }

    // Static, so one selection bar is tracked across all instances of this fragment.
    companion object {
        /** The selection bar while videos are selected. */
        @JvmStatic
        var actionMode: AttachedCab? = null

        /**
         * Another name for actionMode; both read and write the same field.
         */
        @JvmStatic
        var pendingOperation: AttachedCab?
            get() = actionMode
            set(value) { actionMode = value }

        /** The selection's action bar, as the delete and trash ends close it. */
        @JvmStatic
        var loadingAnimator: AttachedCab?
            get() = actionMode
            set(value) { actionMode = value }
    }
}
