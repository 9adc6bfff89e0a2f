package com.melvalio.example.presentation.sdcard

import android.app.Activity
import android.content.Intent
import android.os.StatFs
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.getAlternativeFile
import app.activity.hideKeyboard
import app.activity.isOnDestination
import app.activity.launchFileTask
import app.activity.makeGone
import app.activity.makeInvisible
import app.activity.makeVisible
import app.activity.withActivity
import app.adapter.FileListAdapter
import app.adapter.StorageFilesAdapter
import app.binding.SdCardFragmentBinding
import app.callbacks2.ExtractFolderCoroutine
import app.callbacks2.PreferenceStore
import app.model.FileItem
import app.model.FileItem2
import app.model.SortOrder
import app.model.SortType
import app.model.ViewMode
import app.sdcard.AddSafeFolderCoroutine
import app.sdcard.DownloadGoogleDriveAction
import app.sdcard.MoreMenuToggleAction
import app.sdcard.ResetFileListAction
import app.sdcard.ShowCopyDialog
import app.sdcard.ShowFailureAction
import app.activity.CoroutineLauncher
import app.data.repository.OneDriveRepositoryImpl
import context.AppContextHolder
import app.sdcard.RenameFileLambda
import app.sdcard.SdCardClearPendingLambda
import app.sdcard.SdCardMenuClickListener
import app.sdcard.SearchTextWatcher
import app.sdcard.selectionRefreshCoroutine
import app.sdcard.SelectAllClickListener
import app.sdcard.ShowCreateFolderAction
import app.sdcard.ShowPermissionDialog
import app.sdcard.SortMenuClickListener
import app.sdcard.ZipSelectedFilesLambda
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import app.store.PendingItemStore
import app.utils.DocumentFileHelper
import app.utils.FileNameUtils
import app.utils.ToastUtils
import app.utils.getConfig
import app.utils.isOnSdCard
import com.afollestad.materialcab.attached.AttachedCab
import com.afollestad.materialcab.attached.destroy
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import app.safefolder.SelectionSafeFolderTask
import app.safefolder.usecase.AddSafeFolderUseCase
import app.data.repository.SafeFolderRepositoryImpl
import app.database.AppDatabase
import com.melvalio.example.presentation.dialog.DeleteFileDialog
import app.trash.SelectionTrashTask
import com.melvalio.example.presentation.dialog.FolderDetailDialog
import com.melvalio.example.presentation.dialog.RenameFileDialog
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import app.sdcard.SdCardTransferCallback
import folder.CurrentFolderHolder
import ftp.download.FTPDownloadTask
import kotlin.jvm.internal.Ref
import app.download.DownloadTask
import app.sdcard.SdCardOperationCallback
import jalmetor.DropboxCredentialUtil

/**
 * The removable SD card: the folders and files of one folder of the card under the path bar. With
 * no card mounted it shows the no-card state. Where only a granted document tree can write the
 * card, it asks for the card's tree first (SdCardPermissionDialog, then the system picker) and
 * keeps the granted tree; listing and deleting then go through the card's documents. A tap opens
 * a folder or the file, a long press starts the selection bar; search filters the folder shown.
 */
@AndroidEntryPoint
class SdCardFragment : Hilt_SdCardFragment<SdCardFragmentBinding>(FragmentSdCardInflater) {

    val viewModel: SdCardViewModel by viewModels()
    val mainViewModel: MainViewModel by activityViewModels()

    fun mainViewModel(): MainViewModel = mainViewModel

    val sharedViewModel: MainViewModel get() = mainViewModel

    fun viewModel(): SdCardViewModel = viewModel

    /** The card's root folder, "" while no card is mounted. */
    var rootPath = ""

    /** The folder shown, and its entry in the path bar. */
    var currentDir: File? = null
    var currentItem: FileItem2? = null
    var currentFolder: File?
        get() = currentDir
        set(value) { currentDir = value }

    /** The row tapped last. */
    var currentFile: File? = null

    var job: Job? = null
    var copyJob: Job? = null
    var loadJob: Job? = null

    /** The progress dialog of the running file job. */
    var copyDialog: CopyFileDialog? = null
    var dialog: CopyFileDialog?
        get() = copyDialog
        set(value) { copyDialog = value }
    var copyFileDialog: CopyFileDialog?
        get() = copyDialog
        set(value) { copyDialog = value }

    /** The selection bar while rows are picked. */
    var actionMode: AttachedCab? = null
    var pendingOperation: AttachedCab?
        get() = actionMode
        set(value) { actionMode = value }
    var isInActionMode = false

    /** The path bar, from the card's root to the folder shown. */
    val fileListAdapter = FileListAdapter { _, position -> SdCardItemSelectListener(this).invoke(requireView(), position) }

    /** The rows of the folder shown. */
    lateinit var fileListController: StorageFilesAdapter

    fun fileListController(): StorageFilesAdapter = fileListController

    fun adapter(): StorageFilesAdapter = fileListController

    val selectedItems: ArrayList<FileItem2> get() = viewModel.selectedItems

    /** The list's first shown row per folder path, restored when that folder is shown again. */
    val currPosMap = ArrayMapFactory()

    /**
     * Rows may be picked here: false when the screen is the copy/move target picker
     * (sdCardFragment2), where a tap only opens folders.
     */
    val isPickMode: Boolean get() = !isOnDestination(R.id.sdCardFragment2)
    val canSelect: Boolean get() = isPickMode

    /** Rows are being picked: a tap marks a row instead of opening it. */
    var isSelectionMode: Boolean
        get() = fileListController.isSelectionMode
        set(value) { fileListController.isSelectionMode = value }
    var isSelecting: Boolean
        get() = isSelectionMode
        set(value) { isSelectionMode = value }

    override fun SdCardFragmentBinding.onBindingReady() {
        fileListController = StorageFilesAdapter(
            { position -> SdCardItemClickListener(this@SdCardFragment).invoke(rvFilePicker, position) },
            { position -> SdCardItemLongClickListener(this@SdCardFragment).invoke(rvFilePicker, position) }
        )
        rvFilePicker.adapter = fileListController
        applyViewMode()
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = fileListAdapter
        sdCardToolbar.inflateMenu(R.menu.menu_sd_card)
        sdCardToolbar.menu.findItem(R.id.btnImageListType)?.setIcon(viewMode().toggle().iconRes())
        if (!isPickMode) {
            sdCardToolbar.setTitle(if (mainViewModel.isCopy) R.string.copy_to else R.string.move_to)
            copyMoveLayout.root.makeVisible()
        }
    }

    override fun SdCardFragmentBinding.onViewBound() {
        val binding = this
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            MoreMenuToggleAction(binding, this@SdCardFragment).invoke()
        }
        sdCardToolbar.setNavigationOnClickListener(SdCardMenuClickListener(binding, this@SdCardFragment))
        sdCardToolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.btnImageSearch -> showSearch()
                R.id.btnImageSort -> SortMenuClickListener(null, this@SdCardFragment).onClick(sdCardToolbar)
                R.id.btnImageSelect -> SelectAllClickListener(null, this@SdCardFragment).onClick(sdCardToolbar)
                R.id.btnImageListType -> {
                    val mode = viewMode().toggle()
                    PreferenceStore.sharedPreferences.edit().putString(KEY_VIEW_MODE, mode.name).apply()
                    item.setIcon(mode.toggle().iconRes())
                    applyViewMode()
                }
            }
            true
        }
        edtSearch.addTextChangedListener(SearchTextWatcher(binding, this@SdCardFragment))
        clearTextImage.setOnClickListener { edtSearch.setText("") }
        searchBack.setOnClickListener { hideSearch() }
        swipeRefreshLayout.setOnRefreshListener { refreshList() }
        fabCreate.setOnClickListener { withActivity(ShowCreateFolderAction(this@SdCardFragment)) }
        moreMenuLayout.txtSelectionRename.setOnClickListener { moreMenuLayout.root.makeGone(); renameSelectedItem() }
        moreMenuLayout.txtSelectionDetail.setOnClickListener {
            moreMenuLayout.root.makeGone()
            val paths = fileListController.selectedFiles().map { it.path }
            if (paths.isNotEmpty()) FolderDetailDialog.ofPaths(paths).show(childFragmentManager, "")
        }
        moreMenuLayout.txtSelectionOpenWith.setOnClickListener {
            moreMenuLayout.root.makeGone()
            fileListController.selectedFiles().firstOrNull()?.let { activity?.launchFileTask(it.path) }
            actionMode?.destroy()
        }
        moreMenuLayout.txtSelectionZip.setOnClickListener {
            moreMenuLayout.root.makeGone()
            ConfirmationDialog.newInstance(getString(R.string.confirmation), getString(R.string.are_you_sure_to_compress_these_files),
                ZipSelectedFilesLambda(this@SdCardFragment, fileListController.selectedFiles())).show(childFragmentManager, "")
        }
        moreMenuLayout.txtSelectionSafe.setOnClickListener {
            moreMenuLayout.root.makeGone()
            moveToSafeFolder(fileListController.selectedFiles())
        }
        copyMoveLayout.cancelBtn.setOnClickListener { leaveTargetPicker() }
        copyMoveLayout.folderCreateBtn.setOnClickListener { withActivity(ShowCreateFolderAction(this@SdCardFragment)) }
        copyMoveLayout.moveBtn.setOnClickListener { paste() }
        openStorage()
    }

    // The card and its storage access

    /** Shows the card's root, or the no-card state; asks for the card's tree where it is needed. */
    fun openStorage() {
        val context = requireContext()
        rootPath = getConfig(context).sdCardPath
        val binding = binding ?: return
        if (rootPath.isEmpty() || !File(rootPath).isDirectory) {
            rootPath = ""
            currentDir = null
            currentItem = null
            fileListAdapter.setItems(emptyList())
            fileListController.setItems(emptyList())
            binding.noSdCardLayout.makeVisible()
            binding.emptyLayout.makeGone()
            binding.fabCreate.makeGone()
            binding.swipeRefreshLayout.isEnabled = false
            return
        }
        binding.noSdCardLayout.makeGone()
        if (isPickMode) binding.fabCreate.makeVisible() else binding.fabCreate.makeGone()
        binding.swipeRefreshLayout.isEnabled = true
        // Coming back to the screen shows the folder it was left in.
        openFolder(currentItem?.takeIf { it.path.startsWith(rootPath) && File(it.path).isDirectory } ?: rootItem())
        if (!accessAsked && needsCardAccess()) {
            accessAsked = true
            withActivity(ShowPermissionDialog(this))
        }
    }

    /** The card's tree is asked for once a visit to the screen. */
    private var accessAsked = false

    /**
     * The card's tree is needed where the file API can't write the card: before Android 11, and
     * from then on without all-files access; not once a tree was granted.
     */
    private fun needsCardAccess(): Boolean {
        val context = requireContext()
        return getConfig(context).value.isEmpty() &&
            (context.isOnSdCard(rootPath) || !PendingItemStore.isStorageGranted())
    }

    /** The picker's answer (2000 the card's tree, 3000 the volume's access): the tree is kept. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if ((requestCode == 2000 || requestCode == 3000) && resultCode == Activity.RESULT_OK && uri != null) {
            val context = requireContext()
            context.contentResolver.takePersistableUriPermission(
                uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            getConfig(context).setValue(uri.toString())
            refreshList()
        }
    }

    // Browsing

    private fun rootItem() = FileItem2(rootPath, getString(R.string.sd_card), true)

    /** Shows item's folder: the path bar from the card's root down to it, and its rows. */
    fun openFolder(item: FileItem2) {
        val dir = File(item.path)
        currentDir = dir
        currentItem = item
        val path = ArrayList<FileItem2>()
        var folder: File? = dir
        while (folder != null && folder.absolutePath.startsWith(rootPath)) {
            path.add(0, if (folder.absolutePath == rootPath) rootItem() else FileItem2(folder.absolutePath, folder.name, true))
            if (folder.absolutePath == rootPath) break
            folder = folder.parentFile
        }
        fileListAdapter.setItems(path)
        binding?.recyclerView?.scrollToPosition(path.size - 1)
        refreshList()
    }

    /** A tapped folder row, or a path-bar entry: its folder is shown. */
    fun navigateTo(item: FileItem2) = openFolder(item)

    fun openItem(item: FileItem2) = openFolder(item)

    /** Back to a path-bar entry. */
    fun navigateToBreadcrumb(item: FileItem2) = openFolder(item)

    /** Leaving the folder of item: the list's first shown row is kept to come back to. */
    fun navigateToBreadcrumb(item: FileItem2, position: Int) {
        val manager = binding?.rvFilePicker?.layoutManager as? LinearLayoutManager
        currPosMap[item.path] = manager?.findFirstVisibleItemPosition()?.coerceAtLeast(0) ?: position
    }

    /**
     * Lists the folder shown again (hidden entries left out), sorted as saved: through the card's
     * documents where only its tree reaches it, else with the file API.
     */
    fun refreshList() {
        val dir = currentDir ?: return
        val context = requireContext().applicationContext
        loadJob?.cancel()
        binding?.swipeRefreshLayout?.isRefreshing = true
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            val rows = if (DocumentFileHelper.requiresSaf(context, dir.absolutePath)) {
                DocumentFileHelper.findDocumentFileFallback(context, dir.absolutePath)?.listFiles().orEmpty()
                    .filter { !(it.name ?: ".").startsWith(".") }
                    .map {
                        FileItem2(
                            "${dir.absolutePath}/${it.name}", it.name!!, it.isDirectory, it.length(), it.lastModified(),
                            if (it.isDirectory) it.listFiles().size else 0
                        )
                    }
            } else {
                dir.listFiles().orEmpty()
                    .filter { !it.name.startsWith(".") }
                    .map { FileItem2(it.absolutePath, it.name, it.isDirectory, it.length(), it.lastModified(), it.list()?.size ?: 0) }
            }
            val sorted = sortItems(rows)
            withContext(Dispatchers.Main) {
                val binding = binding ?: return@withContext
                actionMode?.destroy()
                fileListController.setItems(sorted)
                binding.edtSearch.text?.takeIf { it.isNotEmpty() }?.let { fileListController.FileListFilter().filter(it) }
                binding.swipeRefreshLayout.isRefreshing = false
                if (sorted.isEmpty()) binding.emptyLayout.makeVisible() else binding.emptyLayout.makeGone()
                currPosMap.remove(dir.absolutePath)?.let { binding.rvFilePicker.scrollToPosition(it) }
            }
        }
    }

    fun refresh() = refreshList()

    fun goBack() = navigateBack()

    // Search in the folder shown

    private fun showSearch() {
        val binding = binding ?: return
        binding.sdCardToolbar.makeInvisible()
        binding.searchToolbar.makeVisible()
        binding.edtSearch.requestFocus()
    }

    /** Closes the search bar; all rows of the folder come back. */
    fun hideSearch() {
        val binding = binding ?: return
        binding.edtSearch.setText("")
        binding.edtSearch.hideKeyboard()
        binding.searchToolbar.makeGone()
        binding.sdCardToolbar.makeVisible()
    }

    fun closeSearch() = hideSearch()

    // Sort and view mode

    private fun viewMode(): ViewMode =
        runCatching { ViewMode.valueOf(PreferenceStore.sharedPreferences.getString(KEY_VIEW_MODE, null)!!) }
            .getOrDefault(ViewMode.LIST)

    private fun applyViewMode() {
        val list = binding?.rvFilePicker ?: return
        list.layoutManager =
            if (viewMode() == ViewMode.GRID) GridLayoutManager(requireContext(), 3) else LinearLayoutManager(requireContext())
    }

    /** Folders first, then files, each by the saved sort (name, date, size or type; either order). */
    private fun sortItems(rows: List<FileItem2>): List<FileItem2> {
        val prefs = PreferenceStore.sharedPreferences
        val descending: Comparator<FileItem2> = when (prefs.getInt(KEY_SORT_BY, 0)) {
            1 -> DateDescComparator2()
            2 -> SizeDescComparator2()
            3 -> compareByDescending<FileItem2> { File(it.name).extension.lowercase() }.thenByDescending { it.name.lowercase() }
            else -> compareByDescending { it.name.lowercase() }
        }
        val order = if (prefs.getInt(KEY_SORT_ORDER, 0) == 1) descending else descending.reversed()
        return rows.filter { it.isFolder }.sortedWith(order) + rows.filter { !it.isFolder }.sortedWith(order)
    }

    // Selection

    /** Marks or unmarks the row; the selection bar shows the count and closes at none. */
    fun toggleSelection(item: FileItem2, position: Int) {
        val count = fileListController.toggle(position)
        selectedItems.clear()
        selectedItems.addAll(fileListController.selectedFiles())
        if (count == 0) actionMode?.destroy()
        else actionMode?.title(literal = "$count ${getString(R.string.selected)}")
    }

    /** Ends selection mode and unmarks every row. */
    fun clearSelection() {
        selectedItems.clear()
        fileListController.clearSelection()
        actionMode?.destroy()
    }

    /** The selection bar's share: the picked files, and the files the picked folders hold. */
    fun shareSelectedItems() {
        val selected = fileListController.selectedFiles()
        if (selected.isEmpty()) return
        lifecycleScope.launch(Dispatchers.IO) { selectionRefreshCoroutine(this@SdCardFragment, selected) }
    }

    /** Collects path, or every file under it for a folder, into paths. */
    fun processPath(path: String, paths: ArrayList<String>) {
        val file = File(path)
        if (file.isDirectory) file.listFiles()?.forEach { processPath(it.absolutePath, paths) } else paths.add(path)
    }

    /** The selection bar's more: rename (one row), details, open with (one file), zip. */
    fun showMoreMenu(anchor: View) {
        val binding = binding ?: return
        val selected = fileListController.selectedFiles()
        if (binding.moreMenuLayout.root.visibility == View.VISIBLE || selected.isEmpty()) {
            binding.moreMenuLayout.root.makeGone()
            return
        }
        val single = selected.size == 1
        binding.moreMenuLayout.txtSelectionRename.visibility = if (single) View.VISIBLE else View.GONE
        binding.moreMenuLayout.txtSelectionOpenWith.visibility =
            if (single && !selected.first().isFolder) View.VISIBLE else View.GONE
        binding.moreMenuLayout.txtSelectionZip.makeVisible()
        binding.moreMenuLayout.txtSelectionSafe.makeVisible()
        binding.moreMenuLayout.root.makeVisible()
    }

    /** The selection bar's copy and move: the card's paste bar is the copy/move screens' job. */
    fun copySelectedItems() = startCopyMove(true)

    fun moveSelectedItems() = startCopyMove(false)

    private fun startCopyMove(copy: Boolean) {
        val selected = fileListController.selectedFiles()
        if (selected.isEmpty()) return
        mainViewModel.pickForCopyMove(selected, copy)
        actionMode?.destroy()
        navigate(SdCardFragmentDirections.actionSdCardFragmentToCopyNavGraph())
    }

    // Rename

    private fun renameSelectedItem() {
        val selected = fileListController.selectedFiles()
        if (selected.isEmpty()) {
            context?.let { ToastUtils.show(it, 0, getString(R.string.select_item_to_rename)) }
            return
        }
        val item = selected.first()
        val file = File(item.path)
        RenameFileDialog.fileName = if (file.isDirectory) item.name else FileNameUtils.withoutExtension(item.name)
        RenameFileDialog.isTaken = { name ->
            val newName = if (file.isDirectory || file.extension.isEmpty()) name else "$name.${file.extension}"
            newName != file.name && File(file.parentFile, newName).exists()
        }
        RenameFileDialog.callback = RenameFileLambda(selected, file, this)
        RenameFileDialog().show(childFragmentManager, "")
        actionMode?.destroy()
    }

    // Delete

    /**
     * The selection bar's delete: asked first (DeleteFileDialog), then deleted for good where the
     * box is ticked, else moved to the trash; with the progress dialog.
     */
    fun deleteSelectedItems() {
        val selected = fileListController.selectedFiles()
        if (selected.isEmpty()) return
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
        viewModel.addSafeFolderUseCase = AddSafeFolderUseCase(SafeFolderRepositoryImpl(AppDatabase.getInstance(requireContext()).safeFolderDao()))
        copyDialog = CopyFileDialog.newInstance(getString(R.string.securing_files)) { SdCardClearPendingLambda(this).invoke() }
        copyDialog?.show(childFragmentManager, "")
        actionMode?.destroy()
        job?.cancel()
        val context = requireContext().applicationContext
        job = lifecycleScope.launch(Dispatchers.IO) {
            val failed = SelectionSafeFolderTask(selected, copyDialog) { AddSafeFolderCoroutine(viewModel, it).invoke() }.run()
            withContext(Dispatchers.Main) {
                copyDialog?.dismiss()
                job = null
                if (failed.isNotEmpty()) ToastUtils.show(context, 0, getString(R.string.failed_to_perform_action))
                refreshList()
            }
        }
    }

    private fun moveToTrash(selected: List<FileItem2>) {
        copyDialog = CopyFileDialog.newInstance(getString(R.string.adding_to_trash), SdCardClearPendingLambda(this))
        copyDialog?.show(childFragmentManager, "")
        actionMode?.destroy()
        job?.cancel()
        val context = requireContext().applicationContext
        job = lifecycleScope.launch(Dispatchers.IO) {
            val failed = SelectionTrashTask(context, selected, copyDialog).run()
            withContext(Dispatchers.Main) {
                copyDialog?.dismiss()
                job = null
                if (failed.isNotEmpty()) ToastUtils.show(context, 0, getString(R.string.failed_to_perform_action))
                refreshList()
            }
        }
    }

    /** Deletes each item, through the card's document where only its tree can write it. */
    private fun deleteFiles(selected: List<FileItem2>) {
        copyDialog = CopyFileDialog.newInstance(getString(R.string.deleting_files), SdCardClearPendingLambda(this))
        copyDialog?.show(childFragmentManager, "")
        actionMode?.destroy()
        job?.cancel()
        val context = requireContext().applicationContext
        job = lifecycleScope.launch(Dispatchers.IO) {
            val failed = ArrayList<String>()
            selected.forEachIndexed { index, item ->
                ensureActive()
                copyDialog?.updateProgress(index to selected.size, item.name)
                DocumentFileHelper.processItem(context, FileItem(item.path, item.name, item.isFolder), true) { deleted ->
                    if (!deleted) failed.add(item.name)
                }
                copyDialog?.updateProgress(index + 1 to selected.size)
            }
            withContext(Dispatchers.Main) {
                copyDialog?.dismiss()
                job = null
                if (failed.isNotEmpty()) context.let { ToastUtils.show(it, 0, getString(R.string.failed_to_delete)) }
                refreshList()
            }
        }
    }

    // The copy/move target picker (sdCardFragment2)

    /**
     * The paste bar's paste: the files picked on a list (MainViewModel) are copied, or moved, into
     * the folder shown, each under its own name or the alternative name where that is taken;
     * folders with all they hold. Not enough room on the card gives no_space and copies nothing.
     */
    fun paste() {
        val target = currentDir ?: return
        mainViewModel.selectedEntries?.let { pasteFromFtp(it, target); return }
        mainViewModel.selectedDropboxFiles?.let { pasteFromDropbox(it, target); return }
        mainViewModel.selectedOneDriveFiles?.let { viewModel.cachedItems = it; mainViewModel.selectedOneDriveFiles = null; pasteFromOneDrive(target); return }
        val sources = mainViewModel.copyItems
        if (sources.isEmpty()) return
        val move = !mainViewModel.isCopy
        val context = requireContext().applicationContext
        copyDialog = CopyFileDialog.newInstance(getString(if (move) R.string.move else R.string.copy)) {
            copyJob?.cancel()
            copyJob = null
        }
        copyDialog?.show(childFragmentManager, "")
        copyJob?.cancel()
        copyJob = lifecycleScope.launch(Dispatchers.IO) {
            val total = sources.sumOf { File(it.path).walk().filter { f -> f.isFile }.sumOf { f -> f.length() } }
            if (total >= StatFs(target.absolutePath).availableBytes) {
                withContext(Dispatchers.Main) {
                    copyDialog?.dismiss()
                    ToastUtils.showToast(context, 0, getString(R.string.no_space))
                }
                return@launch
            }
            val job = coroutineContext.job
            val done = ArrayList<String>()
            sources.forEachIndexed { index, item ->
                ensureActive()
                val source = File(item.path)
                if (!source.exists() || target.absolutePath.startsWith(source.absolutePath + File.separator) || target == source) return@forEachIndexed
                CopyFolderResultCoroutine(this@SdCardFragment, index, item)()
                var destination = File(target, source.name)
                if (destination.exists()) destination = requireActivity().getAlternativeFile(destination)
                ExtractFolderCoroutine.copyWithProgress(source, destination) { read, max ->
                    if (!job.isActive) throw CancellationException()
                    copyDialog?.updateProgress(read to max)
                }
                done.add(destination.absolutePath)
                if (move) {
                    ensureActive()
                    source.deleteRecursively()
                    done.add(source.absolutePath)
                }
                copyDialog?.updateProgress(index + 1 to sources.size)
            }
            DocumentFileHelper.scanPaths(context, done)
            withContext(Dispatchers.Main) {
                copyDialog?.showCompleted()
                copyDialog?.dismiss()
                copyJob = null
                leaveTargetPicker()
            }
        }
    }

    /** The paste bar's cancel, or the end of a paste: the picked files are dropped, copy_nav_graph is left. */
    fun leaveTargetPicker() {
        mainViewModel.selectedEntries = null
        mainViewModel.selectedDropboxFiles = null
        mainViewModel.selectedOneDriveFiles = null
        mainViewModel.selectedFiles = ArrayList()
        mainViewModel.selectedFolders = ArrayList()
        findNavController().popBackStack(R.id.copy_nav_graph, true)
    }

    /**
     * The paste of FTP server entries into the folder shown, as the first commit's SD branch
     * (app.fragment.callbacks.FragmentClickListener 6) does: FTPDownloadTask downloads them through a
     * session of its own (logged out when done), a move deletes them on the server;
     * SdCardTransferCallback shows the copy dialog and leaves the picker when done.
     */
    private fun pasteFromFtp(entries: ArrayList<app.cloud.FileEntry>, target: File) {
        if (!target.isDirectory || !target.canWrite()) return
        val session = CurrentFolderHolder(PreferenceStore.ftpServerUrl() ?: return)
        val ref = Ref.ObjectRef<FTPDownloadTask?>()
        val task = FTPDownloadTask(true, session, target, SdCardTransferCallback(this, ref), !mainViewModel.isCopy)
        ref.element = task
        task.execute(ArrayList(entries)).invokeOnCompletion {
            kotlinx.coroutines.CoroutineScope(Dispatchers.IO).launch { session.clearSession(); session.disconnect() }
        }
    }

    /** The Dropbox download of a copy or move out of Dropbox into the folder shown (a move deletes on the server). */
    var dropboxTask: DownloadTask? = null

    private fun pasteFromDropbox(entries: ArrayList<com.dropbox.core.v2.files.Metadata>, target: File) {
        if (!target.isDirectory || !target.canWrite()) return
        val client = DropboxCredentialUtil(requireContext()).client() ?: return
        dropboxTask = DownloadTask(requireContext(), SdCardOperationCallback(this), client, target, !mainViewModel.isCopy)
        dropboxTask?.execute(entries)
    }

    /**
     * The paste of OneDrive items (a copy or move out of OneDrive) into the folder shown, as the
     * first commit's SD branch (app.documents.handlers.ActionClickListener2 5) does: item by item
     * (DownloadGoogleDriveAction) under the copy dialog, then the folder is listed again.
     */
    private fun pasteFromOneDrive(target: File) {
        val items = viewModel.cachedItems ?: return
        if (!target.isDirectory || !target.canWrite()) return
        job?.cancel()
        job = CoroutineLauncher.launch(lifecycleScope, Dispatchers.IO, ShowCopyDialog(this),
            { DownloadGoogleDriveAction(items, this, target).execute() }, ResetFileListAction(this), ShowFailureAction(this))
    }

    /** Downloads a OneDrive item (a folder with what it holds) into folder; a move then deletes it on the service. */
    fun downloadCloudFile(folder: File, item: app.ui.base.FileItem) {
        val repository = OneDriveRepositoryImpl(AppContextHolder(requireContext()))
        InternalStorageFragment.downloadOneDriveItem(repository, item, folder, copyDialog)
        if (!mainViewModel.isCopy) repository.delete(item)
    }

    /** Downloads item into file (named by its title). */
    fun downloadLocalFile(file: File, item: app.ui.base.FileItem) = downloadCloudFile(file.parentFile!!, item)

    companion object S {
        const val KEY_SORT_BY = "sd_storage_sort_by"
        const val KEY_SORT_ORDER = "sd_storage_sort_order"
        const val KEY_VIEW_MODE = "sd_storage_view_mode"
    }

    /** The sort sheet's answer: kept, and the folder listed again in that order. */
    class SortCallback(private val fragment: SdCardFragment) : (Pair<SortOrder, SortType>) -> Unit {
        override fun invoke(sort: Pair<SortOrder, SortType>) {
            PreferenceStore.sharedPreferences.edit()
                .putInt(KEY_SORT_BY, sort.second.ordinal)
                .putInt(KEY_SORT_ORDER, if (sort.first == SortOrder.SORT_ORDER_DESCENDING) 1 else 0)
                .apply()
            fragment.refreshList()
        }
    }
}
