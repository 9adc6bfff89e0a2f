/*
 * Shows one folder's page of the Zip/APK screen. The page reads the shared file list from the
 * parent fragment's DalriRelViewModel. It keeps only the files whose parent directory equals this
 * page's folder path, or keeps all of them when the path is empty. The filtered files go to the
 * page's own DalriRelFolderViewModel to be sorted and grouped, and ImagesLoadedHandler receives
 * the groups. Layout and selection changes come from the same parent view model through their own
 * handlers.
 */
package com.melvalio.example.presentation.dalrirel.allfolder

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.binding.RecyclerCardLoadingBinding
import app.callbacks2.PreferenceStore
import app.cloud.DocumentItem
import app.cloud.FolderItem
import app.adapter.DocumentsAdapterHolder
import app.filelist2.DocumentItemClickListener
import app.filelist2.FileListAdapter
import app.filelist2.ImagesLoadedHandler
import app.filelist2.ListTypeChangeHandler
import app.filelist2.MultiSelectChangeHandler
import app.filelist2.ScrollVisibilityListener
import app.media.holder.MediaRepositoryWrapper
import app.model.GridColumns
import app.model.ViewMode
import com.melvalio.example.presentation.dalrirel.DalriRelViewModel
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import com.simplemobiletools.commons.views.MyGridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import mediarepo.MediaRepoHolderD
import java.io.File

/**
 * A page of the Zip/APK screen: the archives and APKs of one folder (or of all, for folder "0"),
 * grouped as the saved sort has them, as a list or a grid of the saved column count. A tap opens
 * a file (an APK goes to the installer) or, for an archive, asks to extract it.
 */
@AndroidEntryPoint
class AllDalriRelFolderFragment :
    Hilt_AllDalriRelFolderFragment<RecyclerCardLoadingBinding>(RecyclerCardLoadingBinding::inflate) {

    /**
     * Kept as the Lazy itself; the folder view model's factory reads its value to reuse the
     * activity's media repository.
     */
    val mainViewModel = activityViewModels<MainViewModel>()

    /**
     * With requireParentFragment as owner, this is the same instance the hosting DalriRelFragment
     * uses, so lists and selection are shared by all pages.
     */
    private val dalriRelViewModel: DalriRelViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * The factory wraps the activity's single media repository twice, and it runs only when the
     * view model is first needed.
     */
    private val folderViewModelLazy = viewModels<DalriRelFolderViewModel> {
        viewModelFactory {
            initializer {
                DalriRelFolderViewModel(
                    MediaRepositoryWrapper(mainViewModel.value.mediaRepository),
                    MediaRepoHolderD(mainViewModel.value.mediaRepository)
                )
            }
        }
    }

    val folderViewModel: DalriRelFolderViewModel? get() = folderViewModelLazy.value

    var adapter: FileListAdapter? = null

    var layoutManager: MyGridLayoutManager? = null

    /** The groups shown, by header. */
    val images = LinkedHashMap<String, List<DocumentItem>>()

    var isMultiSelect = false

    val isSelectionMode get() = isMultiSelect

    /** The folder this page shows; its path is "" on the All page. */
    val selectedFolder: FolderItem?
        get() = arguments?.let { FolderItem(it.getString(FOLDER_ID, "0"), it.getString(FOLDER_NAME, ""), it.getString(FOLDER_PATH, "")) }

    fun viewModel(): DalriRelViewModel = dalriRelViewModel

    fun selectionState(): DalriRelViewModel = dalriRelViewModel

    /**
     * The adapter starts from the saved view mode and column count; later layout changes arrive
     * through listType.
     */
    override fun RecyclerCardLoadingBinding.onBindingReady() {
        adapter = FileListAdapter(
            if (PreferenceStore.viewMode() == "LIST") ViewMode.LIST else ViewMode.GRID,
            GridColumns.Parser.fromString(PreferenceStore.gridColumns())
        )
        list.addOnScrollListener(ScrollVisibilityListener(this@AllDalriRelFolderFragment))
        // Row touches are handled by a touch listener on the list, not by the adapter.
        list.addOnItemTouchListener(DocumentsAdapterHolder(requireContext(), list, DocumentItemClickListener(this@AllDalriRelFolderFragment)))
    }

    override fun RecyclerCardLoadingBinding.onViewBound() {
        val page = this@AllDalriRelFolderFragment
        // The observers are tied to the view's lifecycle, so a rebuilt view registers fresh ones.
        folderViewModel!!.folderGroups.observe(viewLifecycleOwner, ImagesLoadedHandler(page))
        dalriRelViewModel.listType.observe(viewLifecycleOwner, ListTypeChangeHandler(page))
        dalriRelViewModel.multiSelect.observe(viewLifecycleOwner, MultiSelectChangeHandler(page))
        // zipFiles keeps its last value, so a page made after loading gets the current list at
        // once.
        dalriRelViewModel.zipFiles.observe(viewLifecycleOwner) { files ->
            val path = selectedFolder?.path ?: ""
            // The parent directory must match exactly. For example, on folder path
            // /sdcard/Download, /sdcard/Download/a.zip stays but /sdcard/Download/old/b.apk is
            // left out.
            folderViewModel!!.sortAndGroup(if (path.isEmpty()) files else files.filter { doc -> doc.path?.let { File(it).parent } == path })
        }
    }

    companion object {
        /**
         * These are the argument keys; selectedFolder reads them back with "0" and "" as defaults.
         */
        private const val FOLDER_ID = "folder_id"
        private const val FOLDER_NAME = "folder_name"
        private const val FOLDER_PATH = "folder_path"

        /**
         * The folder goes into the arguments, so a page recreated by the system still knows which
         * folder it shows.
         */
        fun newInstance(folder: FolderItem) = AllDalriRelFolderFragment().apply {
            arguments = bundleOf(FOLDER_ID to folder.folderId, FOLDER_NAME to folder.name, FOLDER_PATH to folder.path)
        }
    }
}
