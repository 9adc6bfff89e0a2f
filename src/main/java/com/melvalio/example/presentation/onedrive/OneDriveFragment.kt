package com.melvalio.example.presentation.onedrive

import android.os.Environment
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.addBackPressCallback
import app.activity.runFileTask
import app.binding.OneDriveBinding
import app.cloud.FileEntry
import app.data.repository.OneDriveRepositoryImpl
import app.domain.repository.OneDriveRepository
import app.filelist3.FileListAdapter
import app.model.FileCategory
import app.onedrive.actions.DismissDialogsAction
import app.onedrive.actions.RenameItemsHandler
import app.onedrive.actions.ShareFileJob
import app.onedrive.actions.ShowCopyDialogLambda
import app.onedrive.actions.ShowDownloadDialogAction
import app.onedrive.actions.ShowErrorLambda
import app.onedrive.actions.ShowFailureAction
import app.onedrive.actions.UploadFilesJob
import app.ui.base.BreadcrumbItem
import app.ui.base.FileItem
import app.utils.ToastUtils
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.dialog.RenameFileDialog
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import context.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.BreadcrumbAdapter
import java.io.File
import app.activity.CoroutineLauncher
import app.onedrive.actions.DismissAndClearUploads
import app.onedrive.actions.DismissAndReportError
import app.onedrive.actions.ShowCopyMoveDialogAction2
import app.onedrive.actions.UploadInputStreamCoroutine
import com.afollestad.materialcab.attached.AttachedCab
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FolderMetadata
import jalmetor.DropboxCredentialUtil

/**
 * The OneDrive account's files: signs in when no account is, then a folder at a time with its
 * path bar and pull to refresh; a long press selects rows to download, share, rename or delete;
 * paste uploads the files and folders a copy or move picked (MainViewModel.selectedFiles and
 * selectedFolders) into the folder shown; log out forgets the account.
 */
class OneDriveFragment : Hilt_OneDriveFragment<OneDriveBinding>(OneDriveBinding::inflate) {

    val mainViewModel: MainViewModel by activityViewModels()

    val repository: OneDriveRepository by lazy { OneDriveRepositoryImpl(AppContextHolder(requireContext())) }

    /** The running download or share, and the running upload. */
    var job: Job? = null
    var uploadJob: Job? = null

    /** The download's or share's progress dialog, and the upload's. */
    var copyDialog: CopyFileDialog? = null
    var progressDialog: CopyFileDialog? = null

    /** The folders opened from the drive's root down: their names and OneDrive ids. */
    val pathItems = ArrayList<BreadcrumbItem>()
    var isSelectionMode = false

    /** A selection's contextual bar, when one is open (the selection here is the bottom bar). */
    var pendingOperation: AttachedCab? = null

    /** The shown folder's items by their id, what the rows stand for. */
    private val items = LinkedHashMap<String, FileItem>()

    private val loadingDialog: AlertDialog by lazy {
        MaterialAlertDialogBuilder(requireContext())
            .setView(android.widget.ProgressBar(requireContext()).apply { setPadding(0, 48, 0, 48) })
            .setCancelable(false)
            .create()
    }

    fun progressDialog(): AlertDialog = loadingDialog

    val adapter by lazy {
        FileListAdapter(requireContext(), { item: FileEntry, position: Int ->
            if (isSelectionMode) {
                toggleSelection(item, position)
            } else if (item.isFolder) {
                pathItems.add(BreadcrumbItem(item.name, item.path))
                refreshList()
            }
        }, { item: FileEntry, position: Int ->
            isSelectionMode = true
            toggleSelection(item, position)
        })
    }

    private val breadcrumbAdapter by lazy {
        BreadcrumbAdapter { item: BreadcrumbItem ->
            pathItems.subList(pathItems.indexOf(item) + 1, pathItems.size).clear()
            refreshList()
        }
    }

    private val currentFolderId: String
        get() = pathItems.lastOrNull()?.path ?: "root"

    private fun toggleSelection(item: FileEntry, position: Int) {
        item.isSelected = !item.isSelected
        adapter.notifyItemChanged(position, item.isSelected)
        val selected = adapter.getSelectedItems()
        if (selected.isEmpty()) isSelectionMode = false
        binding?.bottomMenuLayout?.isVisible = selected.isNotEmpty()
    }

    private fun endSelection() {
        isSelectionMode = false
        adapter.allItems.forEach { it.isSelected = false }
        adapter.notifyDataSetChanged()
        binding?.bottomMenuLayout?.isVisible = false
    }

    private fun selectedItems(): ArrayList<FileItem> = ArrayList(adapter.getSelectedItems().mapNotNull { items[it.path] })

    /** Counts the listings asked for; only the latest one is shown. */
    private var loadGeneration = 0

    /** Lists the folder shown on the service. */
    fun refreshList() {
        val folderId = currentFolderId
        val generation = ++loadGeneration
        binding?.swipeRefreshLayout?.isRefreshing = true
        lifecycleScope.launch(Dispatchers.IO) {
            val listed = runCatching { repository.listFolder(folderId) }
            withContext(Dispatchers.Main) {
                if (generation != loadGeneration) return@withContext
                val binding = binding ?: return@withContext
                binding.swipeRefreshLayout.isRefreshing = false
                listed.onSuccess { list ->
                    isSelectionMode = false
                    binding.bottomMenuLayout.isVisible = false
                    items.clear()
                    list.forEach { items[it.fileId!!] = it }
                    adapter.submitList(list.map {
                        FileEntry(it.title!!, it.fileId!!, it.type == FileCategory.FOLDER, (it.size ?: 0L).toString(), (it.dateModified ?: 0L).toString())
                    })
                    breadcrumbAdapter.submitBreadcrumbs(listOf(BreadcrumbItem("/", "root")) + pathItems)
                    binding.btnPaste.isVisible = mainViewModel.selectedFiles.isNotEmpty() || mainViewModel.selectedFolders.isNotEmpty() || mainViewModel.uploadItems != null
                }.onFailure {
                    ToastUtils.showToast(requireContext(), 0, getString(R.string.failed_to_load_files))
                }
            }
        }
    }

    /** Signs in first when no account is, then lists the root. */
    private fun signInAndList() {
        if (repository.isSignedIn) {
            refreshList()
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val account = runCatching { repository.signIn() }
            withContext(Dispatchers.Main) {
                account.onSuccess {
                    binding?.oneDriveToolbar?.subtitle = it
                    refreshList()
                }.onFailure {
                    ToastUtils.showToast(requireContext(), 0, getString(R.string.onedrive_sign_in_failed))
                    navigateBack()
                }
            }
        }
    }

    /** Uploads what a copy or move picked into the folder shown; a move removes the local files. */
    private fun paste() {
        if (mainViewModel.uploadItems != null) {
            pasteFromDropbox()
            return
        }
        val files = (mainViewModel.selectedFiles + mainViewModel.selectedFolders).map { File(it.path) }
        val isCopy = mainViewModel.isCopy
        val folderId = currentFolderId
        uploadJob?.cancel()
        uploadJob = lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { ShowCopyDialogLambda(this@OneDriveFragment).invoke() }
            val uploaded = runCatching { UploadFilesJob(files, this@OneDriveFragment, folderId).upload() }
            if (uploaded.isSuccess && !isCopy) files.forEach { it.deleteRecursively() }
            withContext(Dispatchers.Main) {
                uploaded.onSuccess { clearUploadState() }
                    .onFailure { ShowErrorLambda(this@OneDriveFragment).invoke(it.message ?: "") }
            }
        }
    }

    /** The upload is over: its dialog goes, the picked files are forgotten, the folder is listed again. */
    fun clearUploadState() {
        progressDialog?.dismiss()
        uploadJob = null
        mainViewModel.selectedFiles = ArrayList()
        mainViewModel.selectedFolders = ArrayList()
        refreshList()
    }

    /** Downloads the selected files into Download. */
    private fun download() {
        val selected = selectedItems().filter { it.type != FileCategory.FOLDER }
        if (selected.isEmpty()) return
        endSelection()
        val target = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        job?.cancel()
        job = lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { ShowDownloadDialogAction(this@OneDriveFragment).invoke() }
            val downloaded = runCatching {
                selected.forEachIndexed { index, item ->
                    withContext(Dispatchers.Main) { copyDialog?.updateProgress(Pair(index, selected.size), item.title) }
                    repository.download(item, File(target, item.title!!)) { copyDialog?.updateProgress(Pair(it, item.size ?: 0L)) }
                }
            }
            withContext(Dispatchers.Main) {
                downloaded.onSuccess { copyDialog?.dismiss() }
                    .onFailure { ShowFailureAction(this@OneDriveFragment).invoke(it.message ?: "") }
            }
        }
    }

    /** Downloads the one selected file into the app's cache and shares it. */
    private fun share() {
        val selected = selectedItems()
        if (selected.size != 1 || selected.first().type == FileCategory.FOLDER) {
            ToastUtils.showToast(requireContext(), 0, getString(R.string.select_one_file_to_share))
            return
        }
        endSelection()
        val file = File(requireContext().cacheDir, selected.first().title!!)
        job?.cancel()
        job = lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { ShowDownloadDialogAction(this@OneDriveFragment).invoke() }
            val shared = runCatching { ShareFileJob(this@OneDriveFragment, file, selected.first()).run() }
            withContext(Dispatchers.Main) {
                shared.onSuccess {
                    DismissDialogsAction(this@OneDriveFragment).invoke(it)
                    activity?.runFileTask(arrayListOf(file.absolutePath))
                }.onFailure { ShowFailureAction(this@OneDriveFragment).invoke(it.message ?: "") }
            }
        }
    }

    /** Asks for the first selected item's new name (its extension kept) and renames it. */
    private fun rename() {
        val selected = selectedItems()
        if (selected.isEmpty()) return
        endSelection()
        RenameFileDialog.callback = RenameItemsHandler(this, selected)
        RenameFileDialog.fileName = selected.first().title!!.substringBeforeLast('.')
        RenameFileDialog.isTaken = null
        RenameFileDialog().show(childFragmentManager, "")
    }

    /** Hands the selected items to the copy/move screens, to copy or move out of OneDrive. */
    private fun startCopyMove(copy: Boolean) {
        val selected = selectedItems()
        if (selected.isEmpty()) return
        endSelection()
        mainViewModel.pickForCopyMove(emptyList(), copy)
        mainViewModel.selectedOneDriveFiles = selected
        navigate(OneDriveFragmentDirections.actionOneDriveFragmentToCopyNavGraph())
    }

    /** Asks, then deletes the selected items on the service. */
    private fun delete() {
        val selected = selectedItems()
        if (selected.isEmpty()) return
        ConfirmationDialog.title = getString(R.string.delete)
        ConfirmationDialog.message = getString(R.string.delete_from_onedrive)
        ConfirmationDialog.callback = { confirmed ->
            if (confirmed) {
                endSelection()
                progressDialog().show()
                lifecycleScope.launch(Dispatchers.IO) {
                    val deleted = runCatching { selected.forEach { repository.delete(it) } }
                    withContext(Dispatchers.Main) {
                        progressDialog().dismiss()
                        if (deleted.isFailure) ToastUtils.showToast(requireContext(), 0, getString(R.string.failed_to_delete_file))
                        refreshList()
                    }
                }
            }
        }
        ConfirmationDialog().show(childFragmentManager, "")
    }

    override fun OneDriveBinding.onBindingReady() {
        rvNav.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rvNav.adapter = breadcrumbAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        oneDriveToolbar.inflateMenu(R.menu.menu_onedrive)
        swipeRefreshLayout.setOnRefreshListener { refreshList() }
    }

    override fun OneDriveBinding.onViewBound() {
        oneDriveToolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        oneDriveToolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.btnLogout) {
                repository.signOut()
                navigateBack()
            }
            true
        }
        btnDownload.setOnClickListener { download() }
        btnShare.setOnClickListener { share() }
        btnRename.setOnClickListener { rename() }
        btnDelete.setOnClickListener { delete() }
        btnPaste.setOnClickListener { paste() }
        btnCopy.setOnClickListener { startCopyMove(true) }
        btnMove.setOnClickListener { startCopyMove(false) }
        addBackPressCallback {
            // A selection ends first, then each back opens the folder above, then the screen goes.
            if (isSelectionMode) {
                endSelection()
            } else if (pathItems.isNotEmpty()) {
                pathItems.removeAt(pathItems.lastIndex)
                refreshList()
            } else {
                findNavController().popBackStack()
            }
        }
        signInAndList()
    }

    /** The state a copy or move into OneDrive shares with the copy/move screens. */
    fun viewModel(): MainViewModel = mainViewModel

    /** Dropbox entries a copy or move picked, uploaded into the folder shown (UploadInputStreamCoroutine). */
    private fun pasteFromDropbox() {
        job?.cancel()
        job = CoroutineLauncher.launch(
            lifecycleScope,
            Dispatchers.IO,
            ShowCopyMoveDialogAction2(this),
            { UploadInputStreamCoroutine(this).invoke() },
            DismissAndClearUploads(this),
            DismissAndReportError(this)
        )
    }

    /** The linked Dropbox account's client, the source of a copy or move out of Dropbox. */
    private val dropboxClient: DbxClientV2 by lazy {
        DropboxCredentialUtil(requireContext()).client()!!
    }

    /** Streams a Dropbox file into the OneDrive folder; a move then deletes it on Dropbox. */
    fun uploadDropboxFile(file: FileMetadata, folderId: String) {
        dropboxClient.files().download(file.pathLower).use { repository.upload(folderId, file.name, it.inputStream) }
        if (!mainViewModel.isCopy) dropboxClient.files().deleteV2(file.pathLower)
    }

    /** Makes the Dropbox folder in the OneDrive folder and streams what it holds into it; a move then deletes it on Dropbox. */
    fun uploadDropboxFolder(folder: FolderMetadata, folderId: String) {
        copyDropboxFolder(folder, folderId)
        if (!mainViewModel.isCopy) dropboxClient.files().deleteV2(folder.pathLower)
    }

    private fun copyDropboxFolder(folder: FolderMetadata, folderId: String) {
        val made = repository.createFolder(folderId, folder.name).fileId!!
        dropboxClient.files().listFolder(folder.pathLower).entries.forEach { entry ->
            if (entry is FolderMetadata) copyDropboxFolder(entry, made)
            if (entry is FileMetadata) dropboxClient.files().download(entry.pathLower).use { repository.upload(made, entry.name, it.inputStream) }
        }
    }
}
