package com.melvalio.example.presentation.googledrive

import android.os.Environment
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.CoroutineLauncher
import app.activity.addBackPressCallback
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.GoogleDriveBinding
import app.cloud.FileEntry
import app.activity.withActivity
import app.drive.OpenImageViewerAction
import app.drive.SearchTextWatcher
import app.drive.dismissDialogSafely
import app.drive.showDownloadDialog
import app.drive.ShowCreateFolderDialogAction
import app.drive.SignOutClickListener
import app.drive.loadStorageQuota
import app.drive.openDoc
import app.drive.openPdf
import app.drive.openVideo
import app.filelist3.FileListAdapter
import app.filetype.ImageFilter
import app.filetype.PdfFilter
import app.filetype.PowerPointFilter
import app.filetype.TextFilter
import app.filetype.VideoFilter
import app.filetype.WordFilter
import app.model.DriveFile
import app.state.DriveViewState
import app.ui.base.BreadcrumbItem
import app.utils.ToastUtils
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.core.manger.googledrive.DriveServiceHelper
import com.afollestad.materialcab.attached.AttachedCab
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.dialog.RenameFileDialog
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import drive.GoogleUploadWrapper
import drive.UploadCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.BreadcrumbAdapter
import java.io.File
import app.drive.ShowCopyMoveDialogLambda
import app.drive.ShowFailureLambdaAlt
import app.drive.uploadDropBoxFiles
import app.model.FileCategory
import app.drive.UploadOneDriveFilesCoroutine
import app.data.repository.OneDriveRepositoryImpl
import com.google.api.client.http.FileContent
import context.AppContextHolder
import com.dropbox.core.v2.DbxClientV2
import com.google.api.client.http.InputStreamContent
import jalmetor.DropboxCredentialUtil

/**
 * The signed-in account's Google Drive: a folder's files with the path from My Drive and the
 * storage quota; a folder opens, a file downloads and opens in its viewer; selected files download
 * to the Download folder or are deleted. Opened from the copy/move screens (googleDriveFragment2)
 * its paste bar uploads the picked local files and folders into the folder shown.
 */
@AndroidEntryPoint
class GoogleDriveFragment : Hilt_GoogleDriveFragment<GoogleDriveBinding>(GoogleDriveBinding::inflate) {

    val logTag = "GoogleDriveFragment"
    val mainViewModel: MainViewModel by activityViewModels()
    var driveHelper: DriveServiceHelper? = null

    /** The open folders from My Drive down to the one shown. */
    val breadcrumbs = arrayListOf(DriveFile("root", "My Drive", DriveFile.FOLDER))
    val folderStack: ArrayList<DriveFile> get() = breadcrumbs
    val folderHistory: ArrayList<DriveFile> get() = breadcrumbs

    /** The paste's upload to Drive (GoogleUploadWorker). */
    val googleUploadWrapper by lazy { GoogleUploadWrapper(requireContext().applicationContext) }

    var files: List<DriveFile> = emptyList()
    var isLoading = false
    var isSelectionMode = false
    val selectedItems = ArrayList<Int>()
    var job: Job? = null
    var viewFileJob: Job? = null

    /** The progress dialog of a download, an upload or a copy. */
    var copyFileDialog: CopyFileDialog? = null
    var copyDialog: CopyFileDialog?
        get() = copyFileDialog
        set(value) { copyFileDialog = value }

    /** The selection's contextual bar, when one is open. */
    var pendingOperation: AttachedCab? = null
    var actionMode: AttachedCab?
        get() = pendingOperation
        set(value) { pendingOperation = value }

    fun requireAdapter(): FileListAdapter = fileAdapter

    val fileAdapter by lazy {
        FileListAdapter(requireContext(), { item: FileEntry, position: Int ->
            if (isSelectionMode) toggleSelection(item, position) else openItem(item)
        }, { item: FileEntry, position: Int ->
            if (!isSelectionMode) startSelection()
            toggleSelection(item, position)
        })
    }

    private val navAdapter by lazy {
        BreadcrumbAdapter { item: BreadcrumbItem ->
            val index = breadcrumbs.indexOfFirst { it.id == item.path }
            breadcrumbs.subList(index + 1, breadcrumbs.size).clear()
            loadFolder(item.path)
        }
    }

    /** Opened from the copy/move screens: the paste bar is shown instead of the selection. */
    val isCopyMode: Boolean
        get() = findNavController().currentDestination?.id == R.id.googleDriveFragment2

    override fun GoogleDriveBinding.onBindingReady() {
        rvNav.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rvNav.adapter = navAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = fileAdapter
        googleDriveToolbar.inflateMenu(R.menu.menu_google_drive)
        bottomMenuLayout.imgMove.makeGone()
        bottomMenuLayout.imgShare.makeGone()
        bottomMenuLayout.imgMore.makeGone()
        if (isCopyMode) copyMoveLayout.root.makeVisible()
    }

    override fun GoogleDriveBinding.onViewBound() {
        googleDriveToolbar.setNavigationOnClickListener { navigateBack() }
        googleDriveToolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.btnDriveSignOut -> SignOutClickListener(null, this@GoogleDriveFragment).onClick(null)
                R.id.btnDriveSearch -> openSearch()
                R.id.btnDriveCreateFolder -> createFolder()
                R.id.btnDriveRename -> renameSelected()
                else -> return@setOnMenuItemClickListener false
            }
            true
        }
        searchInput.addTextChangedListener(SearchTextWatcher(this, this@GoogleDriveFragment))
        imgClearText.setOnClickListener { searchInput.setText("") }
        searchBackButton.setOnClickListener { closeSearch() }
        swipeRefresh.setOnRefreshListener { loadFolder(breadcrumbs.last().id) }
        bottomMenuLayout.imgCopy.setOnClickListener { downloadSelected() }
        bottomMenuLayout.imgDelete.setOnClickListener { confirmDelete() }
        copyMoveLayout.cancelBtn.setOnClickListener { closeCopyMode() }
        copyMoveLayout.folderCreateBtn.setOnClickListener { createFolder() }
        copyMoveLayout.moveBtn.setOnClickListener { uploadPicked() }
        addBackPressCallback {
            when {
                isSelectionMode -> clearSelection()
                searchToolbar.visibility == View.VISIBLE -> closeSearch()
                breadcrumbs.size > 1 -> {
                    breadcrumbs.removeAt(breadcrumbs.lastIndex)
                    loadFolder(breadcrumbs.last().id)
                }
                else -> navigateBack()
            }
        }
        driveHelper = DriveServiceHelper.forSignedInAccount(requireContext())
        val helper = driveHelper
        if (helper == null) {
            navigateBack()
            return
        }
        lifecycleScope.launch(Dispatchers.IO) { loadStorageQuota(DriveViewState(helper.driveService), this@onViewBound) }
        loadFolder(breadcrumbs.last().id)
    }

    /** Lists the Drive folder id (the last breadcrumb) from the server. */
    fun loadFolder(id: String) {
        val helper = driveHelper ?: return
        clearSelection()
        isLoading = true
        binding?.swipeRefresh?.isRefreshing = true
        job?.cancel()
        job = lifecycleScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { helper.listFolder(id).map { DriveFile.of(it) } } }
            if (result.exceptionOrNull() is CancellationException) return@launch
            isLoading = false
            val binding = binding ?: return@launch
            binding.swipeRefresh.isRefreshing = false
            result.onSuccess { list ->
                files = list.sortedWith(compareBy({ !it.isFolder }, { it.title.lowercase() }))
                fileAdapter.submitList(files.map { it.toEntry() })
                navAdapter.submitBreadcrumbs(breadcrumbs.map { BreadcrumbItem(it.title, it.id) })
                if (files.isEmpty()) binding.emptyLayout.makeVisible() else binding.emptyLayout.makeGone()
            }.onFailure { showError() }
        }
    }

    /** A folder opens; a file is fetched into the app's cache and shown in its viewer. */
    private fun openItem(item: FileEntry) {
        val file = files.firstOrNull { it.id == item.path } ?: return
        if (file.isFolder) {
            breadcrumbs.add(file)
            loadFolder(file.id)
            return
        }
        if (isLoading) return
        val target = File(File(requireContext().cacheDir, "drive"), file.title)
        transfer(listOf(file), target.parentFile!!) { viewFile(target) }
    }

    /** Shows a fetched file in the viewer its name calls for, or says where it was written. */
    fun viewFile(target: File) {
        val open: ((File) -> Unit)? = when (FileEntry(target.name, target.path, false).fileType) {
            is PdfFilter -> openPdf
            is WordFilter, is PowerPointFilter, is TextFilter -> openDoc
            is VideoFilter -> openVideo
            is ImageFilter -> OpenImageViewerAction(this)
            else -> null
        }
        if (open != null) open(target) else context?.let { ToastUtils.show(it, 0, getString(R.string.drive_downloaded_to, target.path)) }
    }

    private fun toggleSelection(item: FileEntry, position: Int) {
        val row = fileAdapter.getItemAt(position) ?: return
        row.isSelected = !item.isSelected
        if (row.isSelected) selectedItems.add(position) else selectedItems.remove(position)
        fileAdapter.notifyItemChanged(position, row.isSelected)
        if (selectedItems.isEmpty()) clearSelection()
    }

    private fun startSelection() {
        if (isCopyMode) return
        isSelectionMode = true
        binding?.bottomMenuLayout?.root?.makeVisible()
    }

    fun clearSelection() {
        isSelectionMode = false
        selectedItems.clear()
        fileAdapter.allItems.forEach { it.isSelected = false }
        fileAdapter.notifyDataSetChanged()
        binding?.bottomMenuLayout?.root?.makeGone()
    }

    private fun selectedFiles(): List<DriveFile> =
        selectedItems.mapNotNull { fileAdapter.getItemAt(it) }.mapNotNull { row -> files.firstOrNull { it.id == row.path } }

    /** The search bar takes the toolbar's place; what is typed filters the folder's rows by name. */
    private fun openSearch() {
        val binding = binding ?: return
        binding.googleDriveToolbar.makeGone()
        binding.searchToolbar.makeVisible()
        binding.searchInput.requestFocus()
    }

    /** The search bar closes and the folder's rows all show again. */
    fun closeSearch() {
        val binding = binding ?: return
        binding.searchInput.setText("")
        binding.searchToolbar.makeGone()
        binding.googleDriveToolbar.makeVisible()
    }

    /** Asks a name and makes that folder in the folder shown ("-Copy" added to a name listed already). */
    fun createFolder() {
        withActivity(ShowCreateFolderDialogAction(this))
    }

    /** Asks a new name for the one selected file or folder and gives it that name on Drive. */
    private fun renameSelected() {
        val picked = selectedFiles().singleOrNull() ?: return
        RenameFileDialog.fileName = picked.title
        RenameFileDialog.isTaken = { name -> name != picked.title && fileAdapter.containsName(name) }
        RenameFileDialog.callback = { name ->
            val helper = driveHelper
            if (helper != null) lifecycleScope.launch {
                runCatching { withContext(Dispatchers.IO) { helper.rename(picked.id, name) } }.onFailure { showError() }
                loadFolder(breadcrumbs.last().id)
            }
        }
        RenameFileDialog().show(childFragmentManager, "")
    }

    /** The selected files and folders are written into the device's Download folder. */
    private fun downloadSelected() {
        val picked = selectedFiles()
        if (picked.isEmpty()) return
        val folder = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS)
        clearSelection()
        transfer(picked, folder) {
            context?.let { ToastUtils.show(it, 0, getString(R.string.drive_downloaded_to, folder.path)) }
        }
    }

    /**
     * Fetches the picked files and folders into folder with the download dialog counting them;
     * cancelling the dialog stops the download and drops the first file's partial copy.
     */
    private fun transfer(picked: List<DriveFile>, folder: File, done: () -> Unit) {
        val helper = driveHelper ?: return
        showDownloadDialog(File(folder, picked.first().title)).invoke()
        viewFileJob?.cancel()
        viewFileJob = lifecycleScope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    picked.forEachIndexed { index, file ->
                        copyFileDialog?.updateProgress(index to picked.size, file.title)
                        helper.download(file.id, file.mimeType, File(folder, file.title))
                    }
                }
            }
            withActivity(dismissDialogSafely)
            viewFileJob = null
            result.onSuccess { done() }.onFailure { if (it !is CancellationException) showError() }
        }
    }

    /** Asks, then deletes the selected files and folders from Drive and lists the folder again. */
    private fun confirmDelete() {
        val picked = selectedFiles()
        if (picked.isEmpty()) return
        ConfirmationDialog.newInstance(getString(R.string.delete), getString(R.string.drive_delete_message)) { confirmed ->
            if (confirmed) {
                val helper = driveHelper ?: return@newInstance
                lifecycleScope.launch {
                    runCatching { withContext(Dispatchers.IO) { picked.forEach { helper.delete(it.id) } } }
                        .onFailure { showError() }
                    loadFolder(breadcrumbs.last().id)
                }
            }
        }.show(childFragmentManager, "")
    }

    /**
     * Paste: GoogleUploadWorker uploads the files and folders picked on the local lists into the
     * folder shown (a move deletes the originals), with its notification; the copy/move screens close.
     */
    private fun uploadPicked() {
        mainViewModel.selectedDropboxFiles?.let { pasteFromDropbox(it); return }
        mainViewModel.selectedOneDriveFiles?.let { pasteFromOneDrive(it); return }
        val paths = (mainViewModel.selectedFolders + mainViewModel.selectedFiles).map { it.path }
        if (paths.isEmpty()) return
        GoogleUploadWrapper.prepareUpload(googleUploadWrapper, folderHistory.last().id, paths.toTypedArray(), mainViewModel.isCopy)
        val uploader = googleUploadWrapper.getUploader()
        CoroutineLauncher.launch(uploader, null, UploadCoroutine(uploader, null))
        context?.let { ToastUtils.show(it, 0, getString(R.string.drive_uploading)) }
        closeCopyMode()
    }

    /** Drops the picked files and leaves the copy/move screens for the list they were opened from. */
    fun closeCopyMode() {
        mainViewModel.selectedDropboxFiles = null
        mainViewModel.selectedOneDriveFiles = null
        mainViewModel.selectedFiles = ArrayList()
        mainViewModel.selectedFolders = ArrayList()
        findNavController().popBackStack(R.id.copy_nav_graph, true)
    }

    /** Lists the folder shown again. */
    fun refresh() = loadFolder(breadcrumbs.last().id)

    /** The state a copy or move into Drive shares with the copy/move screens. */
    fun viewModel(): MainViewModel = mainViewModel

    /** A paste's upload is over: the picks are dropped and the copy/move screens close. */
    fun clearUpload() = closeCopyMode()

    /** Stops the listing that runs, and the download or paste that runs. */
    fun clearLoadOperations() {
        job?.cancel()
        job = null
    }

    fun clearSyncOperations() {
        viewFileJob?.cancel()
        viewFileJob = null
    }

    companion object {
        /** Read by app.drive.FragmentClickListener, which does nothing else. */
        const val CLASS_INIT_TRIGGER = 0

        /** Shows the file fetched for item in its viewer (ViewFileCoroutine). */
        fun viewDownloadedFile(fragment: GoogleDriveFragment, file: File, item: app.ui.base.FileItem) = fragment.viewFile(file)
    }

    private fun showError() {
        binding?.swipeRefresh?.isRefreshing = false
        context?.let { ToastUtils.show(it, 0, getString(R.string.an_error_has_occurred)) }
    }

    /** Dropbox entries a copy or move picked, uploaded into the folder shown (uploadDropBoxFiles). */
    private fun pasteFromDropbox(entries: ArrayList<com.dropbox.core.v2.files.Metadata>) {
        viewFileJob?.cancel()
        viewFileJob = CoroutineLauncher.launch(
            lifecycleScope,
            Dispatchers.IO,
            ShowCopyMoveDialogLambda(this),
            { uploadDropBoxFiles(entries) },
            { _: ArrayList<com.dropbox.core.v2.files.Metadata> ->
                copyDialog?.dismiss()
                viewFileJob = null
                closeCopyMode()
            },
            ShowFailureLambdaAlt(this)
        )
    }

    /** The linked Dropbox account's client, the source of a copy or move out of Dropbox. */
    private val dropboxClient: DbxClientV2 by lazy {
        DropboxCredentialUtil(requireContext()).client()!!
    }

    /** Streams the Dropbox file fileId into the Drive folder parentFolderId; a move then deletes it on Dropbox. */
    fun uploadFile(fileId: String, fileName: String, parentFolderId: String) {
        copyDropboxFile(fileId, fileName, parentFolderId)
        if (!mainViewModel.isCopy) dropboxClient.files().deleteV2(fileId)
    }

    /** Makes the Dropbox folder folderId in the Drive folder and streams what it holds into it; a move then deletes it on Dropbox. */
    fun uploadFolder(folderId: String, folderName: String, parentFolderId: String) {
        copyDropboxFolder(folderId, folderName, parentFolderId)
        if (!mainViewModel.isCopy) dropboxClient.files().deleteV2(folderId)
    }

    private fun copyDropboxFile(fileId: String, fileName: String, parentFolderId: String) {
        dropboxClient.files().download(fileId).use { download ->
            val metadata = com.google.api.services.drive.model.File().setName(fileName).setParents(listOf(parentFolderId))
            driveHelper!!.driveService.files().create(metadata, InputStreamContent(null, download.inputStream)).execute()
        }
    }

    private fun copyDropboxFolder(folderId: String, folderName: String, parentFolderId: String) {
        val made = driveHelper!!.createFolder(folderName, parentFolderId)!!.id
        dropboxClient.files().listFolder(folderId).entries.forEach { entry ->
            if (entry is com.dropbox.core.v2.files.FolderMetadata) copyDropboxFolder(entry.id, entry.name, made)
            if (entry is com.dropbox.core.v2.files.FileMetadata) copyDropboxFile(entry.id, entry.name, made)
        }
    }

    /** OneDrive items a copy or move picked, uploaded into the folder shown (UploadOneDriveFilesCoroutine). */
    private fun pasteFromOneDrive(items: ArrayList<app.ui.base.FileItem>) {
        viewFileJob?.cancel()
        viewFileJob = CoroutineLauncher.launch(
            lifecycleScope,
            Dispatchers.IO,
            ShowCopyMoveDialogLambda(this),
            { UploadOneDriveFilesCoroutine(this, items).invoke() },
            { _: ArrayList<app.ui.base.FileItem> ->
                copyDialog?.dismiss()
                viewFileJob = null
                closeCopyMode()
            },
            ShowFailureLambdaAlt(this)
        )
    }

    private val oneDrive by lazy { OneDriveRepositoryImpl(AppContextHolder(requireContext())) }

    /** Copies a OneDrive item (a folder with what it holds) into the Drive folder dirId; a move then deletes it on OneDrive. */
    fun uploadOneDriveItem(item: app.ui.base.FileItem, dirId: String) {
        copyOneDriveItem(item, dirId)
        if (!mainViewModel.isCopy) oneDrive.delete(item)
    }

    private fun copyOneDriveItem(item: app.ui.base.FileItem, dirId: String) {
        if (item.type == FileCategory.FOLDER) {
            val made = driveHelper!!.createFolder(item.title!!, dirId)!!.id
            oneDrive.listFolder(item.fileId!!).forEach { copyOneDriveItem(it, made) }
            return
        }
        val local = File.createTempFile("onedrive", null, requireContext().cacheDir)
        try {
            oneDrive.download(item, local) {}
            val metadata = com.google.api.services.drive.model.File().setName(item.title).setParents(listOf(dirId))
            driveHelper!!.driveService.files().create(metadata, FileContent(null, local)).execute()
        } finally {
            local.delete()
        }
    }
}
