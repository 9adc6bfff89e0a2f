/*
 * Lists one folder of external storage in filesAdapter, with pathAdapter's path bar running from
 * the storage root down to currentDir. openFolder rebuilds the bar, and refreshList reads, filters
 * and sorts the folder on the IO dispatcher before handing it to the adapter. Taps open folders or
 * files, a long press starts selection mode with an attached bar in cab, and the selection tools
 * route to copy/move, share, delete or trash, rename, zip, safe folder, details and open-with. On
 * the pick destination, paste writes whatever MainViewModel holds (FTP entries, Dropbox or
 * OneDrive items, or local files and folders) into currentDir. Long operations run in job or
 * copyJob with progress in copyDialog, and each ends by refreshing the list or leaving the copy
 * graph.
 */
package com.melvalio.example.presentation.internalstorage

import android.os.Environment
import android.os.StatFs
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.getAlternativeFile
import app.activity.hasAllFilesAccess
import app.activity.isInGroupOne
import app.activity.isOnDestination
import app.activity.launchFileTask
import app.activity.makeGone
import app.activity.makeVisible
import app.activity.withActivity
import app.adapter.FileListAdapter
import app.adapter.StorageFilesAdapter
import app.binding.FileManagerBinding
import app.callbacks2.AppUtils
import app.callbacks2.PreferenceStore
import app.internalstorage.callbacks.BackPressAction
import app.internalstorage.callbacks.ExitSelectionModeAction
import app.internalstorage.callbacks.FileSizeReporter
import app.internalstorage.callbacks.MediaActionClickListener
import app.internalstorage.callbacks.RenameFilesAction
import app.internalstorage.callbacks.SelectAllMenuItemListener
import app.internalstorage.callbacks.SelectionActionCoroutine
import app.internalstorage.callbacks.ShowCopyOrMoveDialogLambda
import app.internalstorage.callbacks.ShowFolderDetailsAction
import app.model.FileItem2
import app.model.SortOrder
import app.model.SortType
import app.model.ViewMode
import app.utils.DocumentFileHelper
import app.utils.FileNameUtils
import app.utils.ToastUtils
import com.afollestad.materialcab.attached.AttachedCab
import com.afollestad.materialcab.attached.destroy
import com.afollestad.materialcab.createCab
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.bottomsheet.SortMenuBottomSheet
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import app.safefolder.SelectionSafeFolderTask
import app.safefolder.usecase.AddSafeFolderUseCase
import app.data.repository.SafeFolderRepositoryImpl
import app.database.AppDatabase
import app.database.ZipFileRecord
import app.compress.task.CompressListener
import com.melvalio.example.presentation.dialog.CompressedFileDetailDialog
import com.melvalio.example.presentation.dialog.DeleteFileDialog
import app.trash.SelectionTrashTask
import com.melvalio.example.presentation.dialog.CreateFolderDialog
import com.melvalio.example.presentation.dialog.RenameFileDialog
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import app.download.DownloadTask
import jalmetor.DropboxCredentialUtil
import storage.DropboxCallbacks
import app.activity.CoroutineLauncher
import app.data.repository.OneDriveRepositoryImpl
import app.internalstorage.callbacks.ClearSelectionLambda
import app.internalstorage.callbacks.CopyDialogLambda
import app.internalstorage.callbacks.FailureCallback
import app.internalstorage.callbacks.downloadFiles
import app.model.FileCategory
import context.AppContextHolder
import kotlin.coroutines.coroutineContext
import app.cloud.FileEntry
import app.internalstorage.callbacks.CopyTaskCallback
import folder.CurrentFolderHolder
import ftp.download.FTPDownloadTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The device's internal storage: the folders and files of one folder under the path bar, opened
 * from home (internalStorageFragment) or as the copy/move target picker (internalStorageFragment2,
 * where the paste bar replaces the selection tools). A tap opens a folder or the file, a long
 * press starts the selection bar; copy and move hand the selection to copy_nav_graph.
 */
@AndroidEntryPoint
class InternalStorageFragment : Hilt_InternalStorageFragment<FileManagerBinding>(BindingInflater) {

    /**
     * Activity-scoped, so the pending copy/move selection set on this screen is still there on the
     * pick screen; mainViewModel is only another name for it.
     */
    val viewModel: MainViewModel by activityViewModels()
    val mainViewModel: MainViewModel get() = viewModel

    /**
     * The storage root, fixed for the fragment's life. isRoot, the path bar and sameVolume all
     * compare against its absolute path.
     */
    val rootDir: File = Environment.getExternalStorageDirectory()
    var currentDir: File = rootDir
    /**
     * Setting null falls back to the root, so currentDir is never null.
     */
    var currentFolder: File?
        get() = currentDir
        set(value) { currentDir = value ?: rootDir }
    val isRoot: Boolean get() = currentDir.absolutePath == rootDir.absolutePath

    /** The path bar's entries, from the storage root to currentDir. */
    val pathItems = ArrayList<FileItem2>()

    /**
     * job carries delete, trash, safe-folder and OneDrive work, copyJob the local paste, and
     * loadJob the listing; cancelJob stops job and copyJob.
     */
    var job: Job? = null
    var copyJob: Job? = null
    var loadJob: Job? = null
    var copyDialog: CopyFileDialog? = null
    var copyFileDialog: CopyFileDialog?
        get() = copyDialog
        set(value) { copyDialog = value }

    var cab: AttachedCab? = null
    /**
     * pendingOperation and pendingOp both alias cab, the selection's action bar.
     */
    var pendingOperation: AttachedCab?
        get() = cab
        set(value) { cab = value }
    var pendingOp: AttachedCab?
        get() = cab
        set(value) { cab = value }
    /**
     * Recomputed on every toggle; it is true when the selected count equals the adapter's item
     * count.
     */
    var isAllSelected = false
    /**
     * Holds the adapter positions toggled since the last listing. refreshList clears it because
     * those positions refer to the old list.
     */
    val selectedPositions = ArrayList<Int>()

    /** Set when a restricted folder was opened through its granted document tree. */
    var accessGranted = false
    /**
     * Called by openWithAccess with a path and a name; while it is null, that request is dropped.
     */
    var accessCallback: ((String, String) -> Unit)? = null

    private var filesAdapter: StorageFilesAdapter? = null
    /**
     * A tap on a path-bar entry opens that folder.
     */
    private val pathAdapter = FileListAdapter { item, _ -> openItem(item) }

    /** True on internalStorageFragment2, the copy/move target picker. */
    val isPickMode: Boolean get() = isOnDestination(R.id.internalStorageFragment2)

    /**
     * Non-null from onBindingReady onward; calling it earlier makes !! throw.
     */
    fun filesAdapter(): StorageFilesAdapter = filesAdapter!!

    fun getPathAdapter(): FileListAdapter = pathAdapter

    override fun FileManagerBinding.onBindingReady() {
        // The click handlers are passed as function references, so the adapter reports only
        // positions and this fragment decides whether to open or to select.
        filesAdapter = StorageFilesAdapter(::onItemClick, ::onItemLongClick)
        fileList.adapter = filesAdapter
        // Sets the layout manager from the saved view mode before any items arrive.
        applyViewMode()
        recentList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recentList.adapter = pathAdapter
        toolbar.inflateMenu(R.menu.menu_internal_storage)
        // The menu icon shows the mode a tap will switch to, not the current one: toggle() of the
        // saved mode.
        toolbar.menu.findItem(R.id.btnImageListType)?.setIcon(viewMode().toggle().iconRes())
        // In pick mode, the title names the pending operation and the paste bar (includedList) is
        // shown. The floating create-folder button is hidden because the paste bar has its own.
        if (isPickMode) {
            toolbar.setTitle(if (mainViewModel.isCopy) R.string.copy_to else R.string.move_to)
            includedList.root.makeVisible()
            fab.makeGone()
        }
    }

    override fun FileManagerBinding.onViewBound() {
        val binding = this
        // The callback is tied to the view's lifecycle, so it is removed when the view is
        // destroyed and back is intercepted only while this screen's view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            BackPressAction(binding, this@InternalStorageFragment).invoke()
        }
        // The toolbar's up arrow takes the same path as system back.
        toolbar.setNavigationOnClickListener { BackPressAction(binding, this@InternalStorageFragment).invoke() }
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.btnImageSort -> showSortMenu()
                R.id.btnImageListType -> {
                    val mode = viewMode().toggle()
                    // The new mode is saved before applyViewMode, which reads it back from
                    // preferences; the icon again shows the mode after it.
                    PreferenceStore.sharedPreferences.edit().putString("in_storage_view_mode", mode.name).apply()
                    item.setIcon(mode.toggle().iconRes())
                    applyViewMode()
                }
            }
            // Every menu item counts as handled.
            true
        }
        swipeRefresh.setOnRefreshListener { refreshList() }
        fab.setOnClickListener { showCreateFolder() }
        includedBar.imgCopy.setOnClickListener { startCopyMove(true) }
        includedBar.imgMove.setOnClickListener { startCopyMove(false) }
        includedBar.imgShare.setOnClickListener {
            val selected = filesAdapter().selectedFiles()
            // Share runs on the IO dispatcher with the selection as it was at the tap.
            if (selected.isNotEmpty()) lifecycleScope.launch(Dispatchers.IO) {
                SelectionActionCoroutine(this@InternalStorageFragment, selected).run()
            }
        }
        includedBar.imgDelete.setOnClickListener { confirmDelete() }
        includedBar.imgMore.setOnClickListener {
            // A second press of the more button hides the open more menu instead of rebuilding it.
            if (includedSearch.root.visibility == View.VISIBLE) includedSearch.root.makeGone() else showMoreMenu()
        }
        includedSearch.txtSelectionRename.setOnClickListener { includedSearch.root.makeGone(); showRename() }
        includedSearch.txtSelectionSafe.setOnClickListener {
            includedSearch.root.makeGone()
            moveToSafeFolder(filesAdapter().selectedFiles())
        }
        includedSearch.txtSelectionDetail.setOnClickListener {
            includedSearch.root.makeGone()
            val selected = filesAdapter().selectedFiles()
            if (selected.isNotEmpty()) withActivity(ShowFolderDetailsAction(this@InternalStorageFragment, selected))
        }
        includedSearch.txtSelectionZip.setOnClickListener { includedSearch.root.makeGone(); zipSelected() }
        includedSearch.txtSelectionOpenWith.setOnClickListener {
            includedSearch.root.makeGone()
            MediaActionClickListener(0, this@InternalStorageFragment, filesAdapter().selectedFiles()).onClick(it)
        }
        // Cancel drops the pending copy/move and, in pick mode, leaves the copy graph.
        includedList.cancelBtn.setOnClickListener { resetState(this@InternalStorageFragment) }
        includedList.folderCreateBtn.setOnClickListener { showCreateFolder() }
        includedList.moveBtn.setOnClickListener { paste() }
        // Each new view lists currentDir, which keeps its value while the fragment instance lives,
        // so a recreated view returns to the folder that was last open.
        openFolder(currentDir)
    }

    // Browsing

    fun openFolder(dir: File) {
        // Walks up from dir through parentFile, inserting each folder at the front, until it
        // reaches the root. For example, <root>/DCIM/Camera gives Internal storage > DCIM >
        // Camera. A folder outside the root gets entries up to the top of the file system, where
        // parentFile is null.
        currentDir = dir
        pathItems.clear()
        var folder: File? = dir
        while (folder != null) {
            pathItems.add(0, FileItem2(folder.absolutePath, if (folder.absolutePath == rootDir.absolutePath) getString(R.string.internal_storage) else folder.name, true))
            if (folder.absolutePath == rootDir.absolutePath) break
            folder = folder.parentFile
        }
        pathAdapter.setItems(pathItems)
        // Scrolls the horizontal bar to its last entry, the folder now open.
        binding?.recentList?.scrollToPosition(pathItems.size - 1)
        refreshList()
    }

    /** Lists currentDir again (hidden entries left out), sorted as saved, and shows it. */
    fun refreshList() {
        // dir is captured so a later change of currentDir does not alter this listing.
        val dir = currentDir
        // A newer listing cancels the one still running. The older job stops at the latest when
        // withContext tries to return to the main thread, so its result cannot overwrite the new
        // folder's list.
        loadJob?.cancel()
        binding?.swipeRefresh?.isRefreshing = true
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            // A folder that can't be read gives an empty list, and names starting with a dot are
            // left out. Each entry records its size, date and child count, which is 0 for files
            // because list() returns null for them.
            val list = (dir.listFiles() ?: emptyArray())
                .filter { !it.name.startsWith(".") }
                .map { FileItem2(it.absolutePath, it.name, it.isDirectory, it.length(), it.lastModified(), it.list()?.size ?: 0) }
            val sorted = sortItems(list)
            withContext(Dispatchers.Main) {
                // The view may have gone while the folder was being listed; in that case nothing
                // is shown.
                val binding = binding ?: return@withContext
                filesAdapter().setItems(sorted)
                // A new list ends any selection: the old positions are cleared and the bar is
                // closed.
                selectedPositions.clear()
                cab?.destroy()
                binding.swipeRefresh.isRefreshing = false
                // The info bar shows only for an empty folder.
                if (sorted.isEmpty()) binding.infoBar.makeVisible() else binding.infoBar.makeGone()
            }
        }
    }

    fun refreshFiles() = refreshList()

    fun viewModel(): MainViewModel = viewModel

    /** Closes the progress dialog of the running job. */
    fun dismissProgress() {
        // Dismisses whatever dialog copyDialog holds; nothing happens when it is null.
        copyDialog?.dismiss()
    }

    /** The folder whose document tree the system picker was last asked for (OpenDocumentTreeAction). */
    var pendingTreePath: String? = null

    /** A path-bar entry: its folder is opened. */
    fun openItem(item: FileItem2) = openFolder(File(item.path))

    /**
     * accessGranted is recorded before the folder it belongs to is opened.
     */
    fun openDirectory(path: String, granted: Boolean) {
        accessGranted = granted
        openFolder(File(path))
    }

    fun openWithAccess(path: String, name: String) {
        // Does nothing while accessCallback is null.
        accessCallback?.invoke(path, name)
    }

    /** A folder opens in the list; a file goes to the app that views its type, through the chooser. */
    fun openFile(path: String) {
        val file = File(path)
        // A file opens only while an activity is attached; if the fragment is detached, the tap
        // does nothing.
        if (file.isDirectory) openFolder(file) else activity?.launchFileTask(path)
    }

    /**
     * True when storage can't be read yet: the app has no all-files access, and the callback is
     * told so (false). Otherwise false, and the caller goes on.
     */
    fun checkStorage(path: String, callback: (Boolean) -> Unit): Boolean {
        // For example, with all-files access denied, the callback receives false and the method
        // returns true, so the caller stops. With access granted, the callback is not called and
        // the method returns false.
        val granted = activity?.hasAllFilesAccess() == true
        if (!granted) callback(false)
        return !granted
    }

    /** Leaves the screen (the path bar is at its first entry). */
    fun exitToRoot() {
        // In pick mode, leaving drops the pending copy/move along with the copy graph; otherwise
        // it is a plain navigate up.
        if (isPickMode) resetState(this) else findNavController().navigateUp()
    }

    /** The progress dialog's cancel: stops the running delete, copy or move where it is. */
    fun cancelJob() {
        // The fields are cleared after cancelling, so a later check finds no job running.
        job?.cancel()
        job = null
        copyJob?.cancel()
        copyJob = null
    }

    private fun onItemClick(position: Int) {
        // In selection mode a tap toggles its row. Otherwise a folder opens, and a file opens only
        // outside pick mode, where only folders can be targets.
        val adapter = filesAdapter ?: return
        // A position that no longer exists after the list changed is ignored.
        val item = adapter.items.getOrNull(position) ?: return
        if (adapter.isSelectionMode) {
            toggleSelection(position)
        } else if (item.isFolder) {
            openFolder(File(item.path))
        } else if (!isPickMode) {
            openFile(item.path)
        }
    }

    private fun onItemLongClick(position: Int) {
        // Pick mode has no selection, and a negative position means no item.
        if (isPickMode || position < 0) return
        // The first long press opens the bar; every long press then toggles its own item.
        if (cab == null) startSelection()
        toggleSelection(position)
    }

    // Sort and view mode

    private fun viewMode(): ViewMode =
        runCatching { ViewMode.valueOf(PreferenceStore.sharedPreferences.getString("in_storage_view_mode", null)!!) }
            .getOrDefault(ViewMode.LIST)

    private fun applyViewMode() {
        val list = binding?.fileList ?: return
        // Grid mode uses a fixed three columns, independent of the images screen's column setting.
        list.layoutManager = if (viewMode() == ViewMode.GRID) GridLayoutManager(requireContext(), 3) else LinearLayoutManager(requireContext())
    }

    private fun sortItems(list: List<FileItem2>): List<FileItem2> {
        val prefs = PreferenceStore.sharedPreferences
        // The saved codes are 0 name, 1 date modified, 2 size and 3 extension then name; any other
        // value sorts by name.
        val by = prefs.getInt("in_storage_sort_by", 0)
        val descending = prefs.getInt("in_storage_sort_order", 0) == 1
        val key: Comparator<FileItem2> = when (by) {
            1 -> compareBy { it.dateModified }
            2 -> compareBy { it.size }
            3 -> compareBy<FileItem2> { File(it.name).extension.lowercase() }.thenBy { it.name.lowercase() }
            else -> compareBy { it.name.lowercase() }
        }
        // Folders and files are sorted apart so that folders always come before files.
        val folders = list.filter { it.isFolder }.sortedWith(key)
        val files = list.filter { !it.isFolder }.sortedWith(key)
        // Descending reverses each group on its own, so folders still come first; for example,
        // folders [a, b] and files [x, y] give b, a, y, x.
        return if (descending) folders.reversed() + files.reversed() else folders + files
    }

    private fun showSortMenu() {
        // With nothing listed, a toast is shown instead of the sort menu.
        if (filesAdapter().items.isEmpty()) {
            context?.let { ToastUtils.show(it, 0, getString(R.string.no_data_found)) }
            return
        }
        val prefs = PreferenceStore.sharedPreferences
        val order = if (prefs.getInt("in_storage_sort_order", 0) == 1) SortOrder.SORT_ORDER_DESCENDING else SortOrder.SORT_ORDER_ASCENDING
        // A saved index outside SortType's range falls back to sort by name. SortPreferenceSaver,
        // holding this fragment, receives the sheet's choice.
        val type = SortType.values().getOrElse(prefs.getInt("in_storage_sort_by", 0)) { SortType.SORT_TYPE_BY_NAME }
        SortMenuBottomSheet.newInstance(order to type, SortPreferenceSaver(this)).show(childFragmentManager, "")
    }

    // Create folder and rename

    private fun showCreateFolder() {
        // CreateFolderDialog reads its callback from a static field, so the callback is set before
        // the dialog is shown.
        CreateFolderDialog.callback = CreateFolderAction(this)
        CreateFolderDialog().show(childFragmentManager, "")
    }

    private fun showRename() {
        val selected = filesAdapter().selectedFiles()
        if (selected.isEmpty()) {
            context?.let { ToastUtils.show(it, 0, getString(R.string.select_item_to_rename)) }
            return
        }
        // Only the first selected entry is renamed; the more menu offers rename only when exactly
        // one entry is selected.
        val item = selected.first()
        val file = File(item.path)
        // A file's name is offered without its extension, and isTaken adds the extension back.
        RenameFileDialog.fileName = if (file.isDirectory) item.name else FileNameUtils.withoutExtension(item.name)
        // Adds the extension back for files that have one, and reports a clash only when the
        // result differs from the current name and already exists beside it. For example,
        // photo.jpg renamed to "photo" is not taken; renamed to "a", it is taken if a.jpg exists.
        RenameFileDialog.isTaken = { name ->
            val newName = if (file.isDirectory || file.extension.isEmpty()) name else "$name.${file.extension}"
            newName != file.name && File(file.parentFile, newName).exists()
        }
        RenameFileDialog.callback = RenameFilesAction(this, selected, file)
        RenameFileDialog().show(childFragmentManager, "")
        // The bar closes as the dialog opens; the selection and the file were read before that.
        cab?.destroy()
    }

    // Selection

    private fun startSelection() {
        val adapter = filesAdapter()
        // The adapter enters selection mode before the bar exists, and notifyDataSetChanged then
        // redraws every row for that mode.
        adapter.isSelectionMode = true
        cab = createCab(R.id.internalTopLayout) {
            title(literal = "0 ${getString(R.string.selected)}")
            menu(R.menu.menu_selection)
            onSelection(SelectAllMenuItemListener(this@InternalStorageFragment))
            // Closing the bar, by any route, runs ExitSelectionModeAction.
            onDestroy(ExitSelectionModeAction(this@InternalStorageFragment))
        }
        binding?.includedBar?.root?.makeVisible()
        adapter.notifyDataSetChanged()
    }

    private fun toggleSelection(position: Int) {
        // The adapter returns the new selected count. selectedPositions mirrors it by removing the
        // position if present and adding it otherwise, so toggling position 3 twice leaves it out.
        val count = filesAdapter().toggle(position)
        if (!selectedPositions.remove(position)) selectedPositions.add(position)
        // For example, 5 selected of 5 items marks all selected; 4 of 5 does not.
        isAllSelected = count == filesAdapter().itemCount
        cab?.title(literal = "$count ${getString(R.string.selected)}")
    }

    private fun showMoreMenu() {
        val binding = binding ?: return
        val selected = filesAdapter().selectedFiles()
        if (selected.isEmpty()) return
        // Rename and open-with need exactly one entry, and open-with needs that entry to be a
        // file. Zip is hidden only for a single file whose path isInGroupOne.
        val single = selected.size == 1
        binding.includedSearch.txtSelectionRename.visibility = if (single) View.VISIBLE else View.GONE
        binding.includedSearch.txtSelectionOpenWith.visibility = if (single && !selected.first().isFolder) View.VISIBLE else View.GONE
        binding.includedSearch.txtSelectionZip.visibility =
            if (single && !selected.first().isFolder && selected.first().path.isInGroupOne()) View.GONE else View.VISIBLE
        binding.includedSearch.txtSelectionSafe.makeVisible()
        binding.includedSearch.root.makeVisible()
    }

    /**
     * The more menu's zip: once confirmed, the selection (a folder with all it holds) goes into a new
     * archive at the storage root, recorded as a recent; its details show and the list is read again.
     */
    private fun zipSelected() {
        val selected = filesAdapter().selectedFiles()
        if (selected.isEmpty()) return
        ConfirmationDialog.newInstance(getString(R.string.confirmation), getString(R.string.are_you_sure_to_compress_these_files)) { yes ->
            if (!yes) return@newInstance
            // The archive is named by AppUtils and always placed at the storage root, not in
            // currentDir.
            val archive = File(rootDir, AppUtils.generateArchiveName() + ".zip")
            AppUtils.compressFiles(selected.map { it.path }, archive.absolutePath, requireActivity(), object : CompressListener {
                override fun onStart() {}
                override fun onProgress(vararg values: String?) {}
                override fun onComplete(path: String) {
                    // Records the archive as a recent entry, with its size and date read from the
                    // finished file.
                    mainViewModel.insertRecent(ZipFileRecord(0L, archive.name, archive.absolutePath, archive.length(), archive.lastModified(), "ZIP", System.currentTimeMillis()))
                    // The completion callback's thread isn't fixed here, so the detail dialog and
                    // the refresh are posted to the UI thread and run only while an activity is
                    // attached.
                    activity?.runOnUiThread {
                        withActivity { CompressedFileDetailDialog.newInstance(path) {}.show(childFragmentManager, ""); refreshList() }
                    }
                }
            })
            // The bar closes at once, while compression goes on without it.
            cab?.destroy()
        }.show(childFragmentManager, "")
    }

    /** Collects path, or every file under it for a folder, into paths. */
    fun collectFilePaths(path: String, paths: ArrayList<String>) {
        val file = File(path)
        // Recurses through folders and adds only files; a folder that can't be read adds nothing.
        // For example, a folder holding a.txt and sub/b.txt adds both file paths and neither
        // folder.
        if (file.isDirectory) file.listFiles()?.forEach { collectFilePaths(it.absolutePath, paths) } else paths.add(path)
    }

    // Delete

    /** The selection bar's delete: deleted for good where the box is ticked, else moved to the trash. */
    private fun confirmDelete() {
        val selected = filesAdapter().selectedFiles()
        if (selected.isEmpty()) return
        // The dialog's flag chooses deletion for good (true) or the trash (false); the selection
        // is read before the dialog opens.
        DeleteFileDialog.callback = { forGood -> if (forGood) deleteFiles(selected) else moveToTrash(selected) }
        DeleteFileDialog().show(childFragmentManager, "Delete Dialog")
    }

    /** The more menu's safe folder: once confirmed, the selection moves into the safe folder and is recorded there. */
    private fun moveToSafeFolder(selected: List<FileItem2>) {
        if (selected.isEmpty()) return
        ConfirmationDialog.newInstance(
            getString(R.string.safe_folder),
            getString(R.string.are_you_sure_to_add_these_files_to_safe_folder)
        ) { yes -> if (yes) secureFiles(selected) }.show(childFragmentManager, "")
    }

    private fun secureFiles(selected: List<FileItem2>) {
        // The use case is built on each call, on the safe-folder DAO of the app database.
        val addSafeFolder = AddSafeFolderUseCase(SafeFolderRepositoryImpl(AppDatabase.getInstance(requireContext()).safeFolderDao()))
        copyDialog = CopyFileDialog.newInstance(getString(R.string.securing_files)) { cancelJob() }
        copyDialog?.show(childFragmentManager, "")
        // The bar closes and an earlier job is cancelled before the new work starts, so only one
        // operation reports through copyDialog.
        cab?.destroy()
        job?.cancel()
        val context = requireContext().applicationContext
        job = lifecycleScope.launch(Dispatchers.IO) {
            // The task returns the entries that failed, and a non-empty result shows a single
            // toast; the list is always refreshed afterward.
            val failed = SelectionSafeFolderTask(selected, copyDialog) { addSafeFolder.execute(it) }.run()
            withContext(Dispatchers.Main) {
                copyDialog?.dismiss()
                job = null
                if (failed.isNotEmpty()) ToastUtils.show(context, 0, getString(R.string.failed_to_perform_action))
                refreshList()
            }
        }
    }

    private fun moveToTrash(selected: List<FileItem2>) {
        // The dialog's cancel runs cancelJob, which stops this job at its next cancellation check.
        copyDialog = CopyFileDialog.newInstance(getString(R.string.adding_to_trash)) { cancelJob() }
        copyDialog?.show(childFragmentManager, "")
        cab?.destroy()
        job?.cancel()
        val context = requireContext().applicationContext
        job = lifecycleScope.launch(Dispatchers.IO) {
            // The trash task reports progress on copyDialog and returns the entries that failed.
            val failed = SelectionTrashTask(context, selected, copyDialog).run()
            withContext(Dispatchers.Main) {
                copyDialog?.dismiss()
                job = null
                if (failed.isNotEmpty()) ToastUtils.show(context, 0, getString(R.string.failed_to_perform_action))
                refreshList()
            }
        }
    }

    private fun deleteFiles(selected: List<FileItem2>) {
        copyDialog = CopyFileDialog.newInstance(getString(R.string.deleting_files)) { cancelJob() }
        copyDialog?.show(childFragmentManager, "")
        cab?.destroy()
        job?.cancel()
        job = lifecycleScope.launch(Dispatchers.IO) {
            val deleted = ArrayList<String>()
            selected.forEachIndexed { index, item ->
                ensureActive()
                // Progress is given as done-of-total with the current name: for example, (2 to 5)
                // while the third entry is deleted, then (3 to 5) after it.
                copyDialog?.updateProgress(index to selected.size, item.name)
                val file = File(item.path)
                // The file paths are collected before the delete, because they can no longer be
                // listed afterward; they are passed to scanPaths once the loop ends.
                collectFilePaths(item.path, deleted)
                // A failed delete shows a toast and the loop carries on with the next entry.
                if (!file.deleteRecursively()) {
                    withContext(Dispatchers.Main) {
                        context?.let { ToastUtils.show(it, 0, getString(R.string.failed_to_delete)) }
                    }
                }
                copyDialog?.updateProgress(index + 1 to selected.size)
            }
            // The scan is skipped if the fragment has been detached by then.
            context?.applicationContext?.let { DocumentFileHelper.scanPaths(it, deleted) }
            withContext(Dispatchers.Main) {
                copyDialog?.dismiss()
                job = null
                refreshList()
            }
        }
    }

    // Copy and move

    /** Hands the selection to the copy/move screens: files and folders apart, copy or move. */
    private fun startCopyMove(copy: Boolean) {
        val selected = filesAdapter().selectedFiles()
        if (selected.isEmpty()) return
        // MainViewModel keeps the selection and the copy flag until resetState clears them.
        mainViewModel.pickForCopyMove(selected, copy)
        cab?.destroy()
        // cab is nulled as well as destroyed, so a long press after returning starts a new bar.
        cab = null
        navigate(ActionOnlyNavDirections(R.id.action_internalStorageFragment_to_copyMoveFragment))
    }

    /** The paste bar's paste: the picked files go into currentDir, if there is room. */
    private fun paste() {
        // Pasting needs an existing, writable folder; otherwise the tap does nothing.
        if (!currentDir.isDirectory || !currentDir.canWrite()) return
        // Only one source is pasted per tap, checked in this order: FTP entries, Dropbox,
        // OneDrive, then local folders and files.
        mainViewModel.selectedEntries?.let { pasteFromFtp(it); return }
        mainViewModel.selectedDropboxFiles?.let { pasteFromDropbox(it); return }
        mainViewModel.selectedOneDriveFiles?.let { pasteFromOneDrive(it); return }
        val sources = mainViewModel.selectedFolders + mainViewModel.selectedFiles
        if (sources.isEmpty()) return
        ShowCopyOrMoveDialogLambda(this).invoke()
        // The target and the mode are captured before the background work, so changing folder in
        // the meantime does not redirect it.
        val target = currentDir
        val move = !mainViewModel.isCopy
        copyJob?.cancel()
        copyJob = lifecycleScope.launch(Dispatchers.IO) {
            // Sums the bytes of every file under the sources, walking folders all the way down.
            val total = sources.sumOf { File(it.path).walk().filter { f -> f.isFile }.sumOf { f -> f.length() } }
            val free = StatFs(target.absolutePath).availableBytes
            // Stops for lack of space unless this is a move with every path under the root, where
            // transfer tries a rename first. For example, 3 GB of sources with 2 GB free fails a
            // copy but not such a move; a total equal to the free space also fails.
            if (total >= free && !(move && sameVolume(sources, target))) {
                withContext(Dispatchers.Main) {
                    copyDialog?.dismiss()
                    context?.let { ToastUtils.showToast(it, 0, getString(R.string.no_space)) }
                }
                return@launch
            }
            val done = ArrayList<String>()
            // Each item's progress update runs on the main thread before its transfer starts;
            // folders go first, then files.
            mainViewModel.selectedFolders.forEachIndexed { index, folder ->
                withContext(Dispatchers.Main) { copyFolderUpdate(this@InternalStorageFragment, index, folder) }
                transfer(File(folder.path), target, move, done)
            }
            mainViewModel.selectedFiles.forEachIndexed { index, file ->
                withContext(Dispatchers.Main) { copyFileUpdate(this@InternalStorageFragment, index, File(file.path)) }
                transfer(File(file.path), target, move, done)
            }
            // Every source and destination path that was recorded in done is rescanned.
            context?.applicationContext?.let { DocumentFileHelper.scanPaths(it, done) }
            withContext(Dispatchers.Main) {
                copyDialog?.showCompleted()
                // copyFilesFinished receives the fragment after the dialog shows the operation as
                // completed.
                copyFilesFinished(this@InternalStorageFragment)
            }
        }
    }

    /**
     * Counts as one volume when the sources and the target all lie under the root; this is a check
     * on path prefixes only.
     */
    private fun sameVolume(sources: List<FileItem2>, target: File): Boolean =
        sources.all { it.path.startsWith(rootDir.absolutePath) } && target.absolutePath.startsWith(rootDir.absolutePath)

    /**
     * Copies (or moves) source into target under its own name; a name already used there gives
     * the alternative name "name(1).ext". A folder is copied with everything in it. Stops when the
     * job is cancelled; a move deletes the source only once all of it is copied.
     */
    private suspend fun transfer(source: File, target: File, move: Boolean, done: ArrayList<String>) {
        // Skips a missing source, and a target inside the source or equal to it, which would copy
        // a folder into itself; for example, moving /a into /a/b is skipped.
        if (!source.exists() || target.absolutePath.startsWith(source.absolutePath + File.separator) || target == source) return
        var destination = File(target, source.name)
        if (destination.exists()) destination = requireActivity().getAlternativeFile(destination)
        // A move tries a rename first; when it succeeds, both the old and the new path go to done
        // for the rescan.
        if (move && source.renameTo(destination)) {
            done.add(source.absolutePath)
            done.add(destination.absolutePath)
            return
        }
        // Otherwise the source is copied. A move deletes the source only after the copy finished
        // and the job is still active, so a cancelled move keeps its source.
        copyTree(source, destination, done)
        if (move) {
            coroutineContext.ensureActive()
            source.deleteRecursively()
            done.add(source.absolutePath)
        }
    }

    private suspend fun copyTree(source: File, destination: File, done: ArrayList<String>) {
        // Cancellation is checked for each entry and for each buffer, so a cancel takes effect
        // within one 64 KB block.
        coroutineContext.ensureActive()
        if (source.isDirectory) {
            // A folder is recreated at the destination and filled recursively; a folder that can't
            // be read stays empty.
            destination.mkdirs()
            source.listFiles()?.forEach { copyTree(it, File(destination, it.name), done) }
            return
        }
        destination.parentFile?.mkdirs()
        // use closes both streams on every exit, including a cancellation thrown mid-copy.
        source.inputStream().use { input ->
            destination.outputStream().use { output ->
                val buffer = ByteArray(64 * 1024)
                var copied = 0L
                while (true) {
                    coroutineContext.ensureActive()
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    copied += read
                    // After each chunk, posts this file's running byte count to the UI thread; for
                    // example, 196608 after three full 64 KB chunks.
                    activity?.runOnUiThread(FileSizeReporter(this, copied.toDouble(), source))
                }
            }
        }
        // Only copied files are added to done; folders are not.
        done.add(destination.absolutePath)
    }

    /** Whether the list is selecting (the adapter's selection mode). */
    var isSelectionActive: Boolean
        get() = filesAdapter?.isSelectionMode == true
        set(value) { filesAdapter?.isSelectionMode = value }

    companion object {
        /** Downloads a OneDrive item (a folder with what it holds) into folder, its progress on dialog (here and on the SD card). */
        fun downloadOneDriveItem(repository: OneDriveRepositoryImpl, item: app.ui.base.FileItem, folder: File, dialog: CopyFileDialog?) {
            // title must be set. A folder is created under folder and its children are downloaded
            // into it recursively; a file reports progress as bytes out of its size, which is 0
            // when unknown.
            val target = File(folder, item.title!!)
            if (item.type == FileCategory.FOLDER) {
                target.mkdirs()
                repository.listFolder(item.fileId!!).forEach { downloadOneDriveItem(repository, it, target, dialog) }
            } else {
                repository.download(item, target) { dialog?.updateProgress(it to (item.size ?: 0L)) }
            }
        }

        /** After a paste, or its cancel: the picked lists are dropped and copy_nav_graph is left. */
        fun resetState(fragment: InternalStorageFragment) {
            // Empty lists and nulls leave paste with no source, so a later paste does nothing.
            fragment.mainViewModel.selectedFiles = ArrayList()
            fragment.mainViewModel.selectedFolders = ArrayList()
            fragment.mainViewModel.selectedEntries = null
            fragment.mainViewModel.selectedDropboxFiles = null
            fragment.mainViewModel.selectedOneDriveFiles = null
            // An inclusive popBackStack removes the whole copy graph from the back stack.
            if (fragment.isPickMode) fragment.findNavController().popBackStack(R.id.copy_nav_graph, true)
            else fragment.refreshList()
        }
    }

    /**
     * The paste of FTP server entries (a copy or move out of the FTP screen) into currentDir:
     * FTPDownloadTask downloads them, folders with all they hold, through a session of its own
     * (logged out when done); a move deletes them on the server. CopyTaskCallback shows the copy
     * dialog, whose cancel stops the task, and leaves the picker when done.
     */
    private fun pasteFromFtp(entries: ArrayList<FileEntry>) {
        // With no saved FTP server URL, nothing is pasted.
        val session = CurrentFolderHolder(PreferenceStore.ftpServerUrl() ?: return)
        // The ref lets CopyTaskCallback reach the task, which can only be created after the
        // callback exists.
        val ref = Ref.ObjectRef<FTPDownloadTask?>()
        val task = FTPDownloadTask(true, session, currentDir, CopyTaskCallback(this, ref), !mainViewModel.isCopy)
        ref.element = task
        // However the task ends, the session is cleared and disconnected on a new IO scope that is
        // not tied to this fragment's lifecycle.
        task.execute(ArrayList(entries)).invokeOnCompletion {
            CoroutineScope(Dispatchers.IO).launch { session.clearSession(); session.disconnect() }
        }
    }

    /** The Dropbox download of a copy or move out of Dropbox into currentDir (a move deletes on the server). */
    var downloadTask: DownloadTask? = null

    private fun pasteFromDropbox(entries: ArrayList<com.dropbox.core.v2.files.Metadata>) {
        // Without a Dropbox client, nothing is pasted.
        val client = DropboxCredentialUtil(requireContext()).client() ?: return
        // The last argument is true for a move, because it is the negation of the copy flag.
        downloadTask = DownloadTask(requireContext(), DropboxCallbacks(this), client, currentDir, !mainViewModel.isCopy)
        downloadTask?.execute(entries)
    }

    /** The OneDrive download of a copy or move out of OneDrive into currentDir, item by item (downloadFiles). */
    private fun pasteFromOneDrive(items: ArrayList<app.ui.base.FileItem>) {
        job?.cancel()
        // Any earlier job is cancelled first; downloadFiles then runs for the items into
        // currentDir on the IO dispatcher within lifecycleScope.
        job = CoroutineLauncher.launch(lifecycleScope, Dispatchers.IO, CopyDialogLambda(this), { downloadFiles(items, this, currentDir) }, ClearSelectionLambda(this), FailureCallback(this))
    }

    /** Downloads a OneDrive item (a folder with what it holds) into folder; a move then deletes it on the service. */
    fun transferItem(item: app.ui.base.FileItem, folder: File) {
        // A new repository is built for each item. Progress goes to copyDialog, and a move deletes
        // the item on the service only after its download has returned.
        val repository = OneDriveRepositoryImpl(AppContextHolder(requireContext()))
        downloadOneDriveItem(repository, item, folder, copyDialog)
        if (!mainViewModel.isCopy) repository.delete(item)
    }

    /** A cloud item, or an item into file (named by its title): transferItem (DriveDownloadCoroutine). */
    fun downloadCloudFile(folder: File, item: app.ui.base.FileItem) = transferItem(item, folder)

    /**
     * The item is downloaded into the parent folder of file, which must have one.
     */
    fun downloadLocalFile(file: File, item: app.ui.base.FileItem) = transferItem(item, file.parentFile!!)
}
