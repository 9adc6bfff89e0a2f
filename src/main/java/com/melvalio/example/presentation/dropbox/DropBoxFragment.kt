package com.melvalio.example.presentation.dropbox

import android.os.Environment
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.addBackPressCallback
import app.binding.DropBoxBinding
import app.cloud.FileEntry
import app.download.DownloadTask
import app.download.listWholeFolder
import app.activity.CoroutineLauncher
import app.dropbox.callbacks.ClearTransferStateAction
import app.dropbox.callbacks.DropBoxErrorToastLambda
import app.dropbox.callbacks.DropBoxTransferCallback
import app.dropbox.callbacks.ShareFileCoroutine
import app.dropbox.callbacks.ShowDownloadDialogAction
import app.dropbox.callbacks.FailedActionHandler
import app.dropbox.callbacks.RenameNameLambda
import app.dropbox.callbacks.SearchAdapter
import app.dropbox.callbacks.ShowCopyMoveDialogLambda
import app.dropbox.callbacks.UploadFoldersCoroutine
import app.dropbox.callbacks.UploadProgressUpdate
import app.filelist3.FileListAdapter
import app.ui.base.BreadcrumbItem
import app.ui.base.FileItem
import app.utils.ToastUtils
import com.afollestad.materialcab.attached.AttachedCab
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.CreateFolderErrorException
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FolderMetadata
import com.dropbox.core.v2.files.Metadata
import com.dropbox.core.v2.files.WriteMode
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.dialog.RenameFileDialog
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import jalmetor.DropboxCredentialUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.BreadcrumbAdapter
import java.io.File
import app.data.repository.OneDriveRepositoryImpl
import app.dropbox.callbacks.ShowCopyMoveDialogAction
import app.dropbox.callbacks.DropBoxClearLambda
import app.dropbox.callbacks.UploadInputStreamCoroutine
import app.model.FileCategory
import context.AppContextHolder

/**
 * The linked Dropbox account's files: a folder at a time with its path bar, pull to refresh, a
 * long press selects rows to download or delete, paste uploads the files a copy or move picked
 * (MainViewModel.selectedFiles and selectedFolders) into the folder shown, and log out forgets
 * the account. The client uses the credential the link stored (DropboxCredentialUtil).
 */
class DropBoxFragment : Hilt_DropBoxFragment<DropBoxBinding>(DropBoxBinding::inflate) {

    val mainViewModel: MainViewModel by activityViewModels()

    fun mainViewModel(): MainViewModel = mainViewModel

    /** The running transfer (copy, move, upload) and the running upload. */
    var job: Job? = null
    var uploadJob: Job? = null

    /** The progress dialog of the transfer that runs. */
    var copyDialog: CopyFileDialog? = null
    val dialog: CopyFileDialog? get() = copyDialog

    /** A selection's contextual bar, when one is open (the selection here is the bottom bar). */
    var pendingOperation: AttachedCab? = null
    var actionMode: AttachedCab?
        get() = pendingOperation
        set(value) { pendingOperation = value }

    /** The folder shown; the root has the empty path. */
    var currentFolder: FolderMetadata? = folder("", "")

    val breadcrumbs = ArrayList<BreadcrumbItem>()
    var isSelectionMode = false

    /** The shown folder's entries by their path, what the rows stand for. */
    private val entries = LinkedHashMap<String, Metadata>()

    /** Counts the listings asked for; only the latest one is shown. */
    private var loadGeneration = 0

    /** The client of the linked account, or null when none is linked. */
    val client: DbxClientV2? by lazy { DropboxCredentialUtil(requireContext()).client() }

    val fileRepository by lazy { DropboxFileRepository(client!!) }

    fun fileRepository(): DropboxFileRepository = fileRepository

    private val loadingDialog: AlertDialog by lazy {
        MaterialAlertDialogBuilder(requireContext())
            .setView(android.widget.ProgressBar(requireContext()).apply { setPadding(0, 48, 0, 48) })
            .setCancelable(false)
            .create()
    }

    fun loadingDialog(): AlertDialog = loadingDialog

    /** The loading dialog is this screen's: it goes with the screen (a delete leaves through navigateBack). */
    override fun onDestroyView() {
        loadingDialog.dismiss()
        super.onDestroyView()
    }

    val adapter by lazy {
        FileListAdapter(requireContext(), { item: FileEntry, position: Int ->
            if (isSelectionMode) {
                toggleSelection(item, position)
            } else {
                (entries[item.path] as? FolderMetadata)?.let { folder ->
                    breadcrumbs.add(BreadcrumbItem(folder.name, folder.pathLower ?: ""))
                    currentFolder = folder
                    loadFiles()
                }
            }
        }, { item: FileEntry, position: Int ->
            isSelectionMode = true
            toggleSelection(item, position)
        })
    }

    val breadcrumbAdapter by lazy {
        BreadcrumbAdapter { item: BreadcrumbItem ->
            val index = breadcrumbs.indexOf(item)
            breadcrumbs.subList(index + 1, breadcrumbs.size).clear()
            openCrumb()
        }
    }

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

    /** Shows the folder of the last breadcrumb, or the root when there is none. */
    private fun openCrumb() {
        val crumb = breadcrumbs.lastOrNull()
        currentFolder = folder(crumb?.title ?: "", crumb?.path ?: "")
        loadFiles()
    }

    /** A folder of the server at path (the root: ""), as a listing names it. */
    private fun folder(name: String, path: String): FolderMetadata =
        FolderMetadata.newBuilder(name, "id:" + path.ifEmpty { "root" }).withPathLower(path.lowercase()).withPathDisplay(path).build()

    /** Lists the current folder on the server and shows it. */
    fun loadFiles() {
        val client = client ?: return
        val path = currentFolder?.pathLower ?: ""
        binding?.swipeRefreshLayout?.isRefreshing = true
        val generation = ++loadGeneration
        lifecycleScope.launch(Dispatchers.IO) {
            val listed = runCatching { client.listWholeFolder(path) }
            withContext(Dispatchers.Main) {
                if (generation != loadGeneration) return@withContext
                val binding = binding ?: return@withContext
                binding.swipeRefreshLayout.isRefreshing = false
                listed.onSuccess { list ->
                    entries.clear()
                    list.forEach { entries[it.pathLower ?: it.name] = it }
                    adapter.submitList(list.map { it.toEntry() })
                    breadcrumbAdapter.submitBreadcrumbs(listOf(BreadcrumbItem("/", "")) + breadcrumbs)
                    binding.btnPaste.isVisible = mainViewModel.selectedFiles.isNotEmpty() || mainViewModel.selectedFolders.isNotEmpty() || mainViewModel.items != null
                }.onFailure {
                    ToastUtils.showToast(requireContext(), 0, getString(R.string.failed_to_load_files))
                }
            }
        }
    }

    private fun Metadata.toEntry(): FileEntry = if (this is FileMetadata) {
        FileEntry(name, pathLower ?: name, false, size.toString(), serverModified.time.toString())
    } else {
        FileEntry(name, pathLower ?: name, true)
    }

    /** Uploads file into folder on the server, its bytes shown in the progress dialog. */
    fun uploadFile(folder: FolderMetadata, file: File): FileMetadata =
        file.inputStream().use { stream ->
            client!!.files().uploadBuilder(folder.pathLower + "/" + file.name)
                .withMode(WriteMode.OVERWRITE)
                .uploadAndFinish(stream) { bytes -> activity?.runOnUiThread(UploadProgressUpdate(bytes, this, file)) }
        }

    /** Makes file's folder under folder on the server and uploads what it holds into it. */
    fun uploadFolder(folder: FolderMetadata, file: File) {
        val path = folder.pathLower + "/" + file.name
        val created = try {
            client!!.files().createFolderV2(path).metadata
        } catch (e: CreateFolderErrorException) {
            if (e.errorValue.pathValue?.isConflict != true) throw e
            folder(file.name, path)
        }
        file.listFiles().orEmpty().forEach {
            if (it.isDirectory) uploadFolder(created, it) else uploadFile(created, it)
        }
    }

    /** Pastes what a copy or move picked into the folder shown; a move removes the local files. */
    private fun paste() {
        if (mainViewModel.items != null) {
            pasteFromCloud()
            return
        }
        val picked = ArrayList(mainViewModel.selectedFiles + mainViewModel.selectedFolders)
        val isCopy = mainViewModel.isCopy
        uploadJob?.cancel()
        uploadJob = lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { ShowCopyMoveDialogLambda(this@DropBoxFragment).invoke() }
            val uploaded = runCatching { UploadFoldersCoroutine(picked, this@DropBoxFragment).run() }
            if (uploaded.isSuccess && !isCopy) picked.forEach { File(it.path).deleteRecursively() }
            withContext(Dispatchers.Main) {
                uploaded.onSuccess {
                    copyDialog?.dismiss()
                    mainViewModel.selectedFiles = ArrayList()
                    mainViewModel.selectedFolders = ArrayList()
                    loadFiles()
                }.onFailure { FailedActionHandler(this@DropBoxFragment).invoke(it.message ?: "") }
            }
        }
    }

    private fun selectedMetadata(): ArrayList<Metadata> =
        ArrayList(adapter.getSelectedItems().mapNotNull { entries[it.path] })

    /** Downloads the selected entries into Download. */
    private fun download() {
        val selected = selectedMetadata()
        if (selected.isEmpty()) return
        endSelection()
        DownloadTask(
            requireContext(),
            DropBoxTransferCallback(this),
            client!!,
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            false
        ).execute(selected)
    }

    /** Downloads the one selected file into the app's files and shares it. */
    private fun share() {
        val selected = selectedMetadata()
        val file = selected.singleOrNull() as? FileMetadata
        if (file == null) {
            ToastUtils.showToast(requireContext(), 0, getString(R.string.select_one_file_to_share))
            return
        }
        endSelection()
        job?.cancel()
        job = CoroutineLauncher.launch(
            scope = lifecycleScope,
            dispatcher = Dispatchers.IO,
            uiOpBefore = ShowDownloadDialogAction(this),
            mainOp = { ShareFileCoroutine(this, File(requireContext().filesDir, file.name), file).invoke() },
            uiOpAfter = ClearTransferStateAction(this),
            onError = DropBoxErrorToastLambda(this)
        )
    }

    /** Asks, then deletes the selected entries on the server. */
    private fun delete() {
        val items = ArrayList(adapter.getSelectedItems().map { entry ->
            FileItem().apply {
                title = entry.name
                path = entry.path
            }
        })
        if (items.isEmpty()) return
        ConfirmationDialog.title = getString(R.string.delete)
        ConfirmationDialog.message = getString(R.string.delete_from_dropbox)
        ConfirmationDialog.callback = SearchAdapter(this, items)
        ConfirmationDialog().show(childFragmentManager, "")
    }

    /**
     * Asks for the one selected entry's new name (a file's extension kept) and renames it on the
     * server. More than one entry is refused: renameItems renames the first.
     */
    private fun rename() {
        if (selectedMetadata().size != 1) {
            ToastUtils.showToast(requireContext(), 0, getString(R.string.select_one_file_to_rename))
            return
        }
        val items = ArrayList(adapter.getSelectedItems().map { entry ->
            FileItem().apply {
                title = entry.name
                path = entry.path
            }
        })
        if (items.size != 1) return
        endSelection()
        RenameFileDialog.callback = RenameNameLambda(this, items)
        RenameFileDialog.fileName = items.first().title!!.substringBeforeLast('.')
        RenameFileDialog.isTaken = null
        RenameFileDialog().show(childFragmentManager, "")
    }

    /** Hands the selected entries to the copy/move screens, to copy or move out of Dropbox. */
    private fun startCopyMove(copy: Boolean) {
        val selected = selectedMetadata()
        if (selected.isEmpty()) return
        endSelection()
        mainViewModel.pickForCopyMove(emptyList(), copy)
        mainViewModel.selectedDropboxFiles = selected
        navigate(ActionOnlyNavDirections(R.id.action_dropBoxFragment_to_copy_nav_graph))
    }

    /** Gives the token back to Dropbox, forgets the stored credential and leaves. */
    private fun logout() {
        val client = client
        val credentials = DropboxCredentialUtil(requireContext().applicationContext)
        lifecycleScope.launch(Dispatchers.IO) {
            runCatching { client?.auth()?.tokenRevoke() }
            credentials.prefs.edit().remove("credential").commit()
            withContext(Dispatchers.Main) { navigateBack() }
        }
    }

    override fun DropBoxBinding.onBindingReady() {
        rvNav.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rvNav.adapter = breadcrumbAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        dropBoxTopLayout.inflateMenu(R.menu.menu_dropbox)
        swipeRefreshLayout.setOnRefreshListener { loadFiles() }
    }

    override fun DropBoxBinding.onViewBound() {
        dropBoxTopLayout.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        dropBoxTopLayout.setOnMenuItemClickListener {
            if (it.itemId == R.id.btnLogout) logout()
            true
        }
        btnDownload.setOnClickListener { download() }
        btnDelete.setOnClickListener { delete() }
        btnShare.setOnClickListener { share() }
        btnPaste.setOnClickListener { paste() }
        btnRename.setOnClickListener { rename() }
        btnCopy.setOnClickListener { startCopyMove(true) }
        btnMove.setOnClickListener { startCopyMove(false) }
        addBackPressCallback {
            // A selection ends first, then each back opens the folder above, then the screen goes.
            if (isSelectionMode) {
                endSelection()
            } else if (breadcrumbs.isNotEmpty()) {
                breadcrumbs.removeAt(breadcrumbs.lastIndex)
                openCrumb()
            } else {
                findNavController().popBackStack()
            }
        }
        if (client == null) {
            ToastUtils.showToast(requireContext(), 0, getString(R.string.dropbox_not_linked))
            navigateBack()
        } else {
            loadFiles()
        }
    }

    /** Lists the folder shown again (the toolbar's refresh). */
    fun refresh() = loadFiles()
    fun updateUi() = loadFiles()
    fun loadItems1() = loadFiles()

    /** Shows the folder of the last breadcrumb (the path bar was cut back). */
    fun updateBreadcrumbs() = openCrumb()

    companion object {
        /** Read by DropBoxRefreshTask, which does nothing else. */
        const val classInitMarker = 0
    }

    /** The loading dialog a server action (a rename) shows while it runs. */
    fun buildDialog(): AlertDialog = loadingDialog

    /** OneDrive items a copy or move picked, uploaded into the folder shown (UploadInputStreamCoroutine). */
    private fun pasteFromCloud() {
        job?.cancel()
        job = CoroutineLauncher.launch(
            lifecycleScope,
            Dispatchers.IO,
            ShowCopyMoveDialogAction(this),
            { UploadInputStreamCoroutine(this).invoke(); Unit },
            DropBoxClearLambda(this),
            DropBoxErrorToastLambda(this)
        )
    }

    private val oneDrive by lazy { OneDriveRepositoryImpl(AppContextHolder(requireContext())) }

    /**
     * Copies a OneDrive item into the Dropbox folder at path (a folder is made and filled, a file
     * keeps its time when given one); a move then deletes it on OneDrive.
     */
    fun uploadCloudItem(item: FileItem, path: String, modified: Long?) {
        copyCloudItem(item, path, modified)
        if (!mainViewModel.isCopy) oneDrive.delete(item)
    }

    private fun copyCloudItem(item: FileItem, path: String, modified: Long?) {
        val target = path + "/" + item.title
        if (item.type == FileCategory.FOLDER) {
            runCatching { client!!.files().createFolderV2(target) }
                .onFailure { if ((it as? CreateFolderErrorException)?.errorValue?.pathValue?.isConflict != true) throw it }
            oneDrive.listFolder(item.fileId!!).forEach { copyCloudItem(it, target, it.dateModified) }
            return
        }
        val local = File.createTempFile("onedrive", null, requireContext().cacheDir)
        try {
            oneDrive.download(item, local) {}
            local.inputStream().use { stream ->
                val upload = client!!.files().uploadBuilder(target).withMode(WriteMode.OVERWRITE)
                (if (modified != null) upload.withClientModified(java.util.Date(modified)) else upload).uploadAndFinish(stream)
            }
        } finally {
            local.delete()
        }
    }
}
