/*
 * Shows one folder's videos as a page of the videos pager. The folder's id, name and path come
 * from the arguments newInstance sets. On the "All" page the page's MediaFolderViewModel re-sorts
 * the activity's full video list each time that list changes. On other pages it loads the folder's
 * videos once. Its foldersLiveData feeds ImagesLoaded, which fills the adapter. Selection state
 * comes from the nav-graph-scoped MediaViewModel shared with MediaFragment, and MultiSelectChanged
 * reacts to its selectionChanged.
 */
package com.melvalio.example.presentation.media.allfolder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.navGraphViewModels
import com.filemanager.managefile.fileexplorer.fileextractor.R
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.binding.RecyclerCardBinding2
import app.callbacks2.PreferenceStore
import app.cloud.FolderItem
import app.adapter.DocumentsAdapterHolder
import app.media.allfolder.ActionClickListener
import app.media.allfolder.ImagesLoaded
import app.media.allfolder.MediaItemClickListener
import app.media.allfolder.MediaFolderAdapter2
import app.media.allfolder.MediaScrollListener
import app.media.allfolder.MediaSpanSizeLookup2
import app.media.allfolder.MultiSelectChanged
import app.media.holder.MediaRepositoryBinder
import app.model.GridColumns
import app.model.ViewMode
import com.melvalio.example.presentation.media.MediaViewModel
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import com.simplemobiletools.commons.views.MyGridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import mediarepo.MediaRepoHolderD

/**
 * One page of the videos screen: the videos of one folder ("All" for every video), in sections by
 * the saved sort, as a grid of the saved size or a list.
 */
@AndroidEntryPoint
class AllMediaFolderFragment :
    Hilt_AllMediaFolderFragment<RecyclerCardBinding2>(AllMediaFolderFragment.BindingInflater) {

    /**
     * Kept as the Lazy itself so the view-model factory below can read .value when it first runs.
     */
    val mainViewModelLazy = activityViewModels<MainViewModel>()

    private val mediaViewModel: MediaViewModel by navGraphViewModels(R.id.video_nav_graph)

    /**
     * Scoped to this page, so each folder page has its own instance built on the activity's
     * mediaRepository.
     */
    private val folderViewModel: MediaFolderViewModel by viewModels {
        viewModelFactory {
            initializer {
                val repository = mainViewModelLazy.value.mediaRepository
                MediaFolderViewModel(MediaRepoHolderD(repository), MediaRepositoryBinder(repository))
            }
        }
    }

    var adapter: MediaFolderAdapter2? = null
    var gridLayoutManager: MyGridLayoutManager? = null
    var isMultiSelect = false
    val isSelectionMode get() = isMultiSelect

    /** True once the page's views and observers are set up. */
    var isReady = false

    /** The folder this page shows; folderId "0" stands for all videos. */
    val selectedFolder: FolderItem?
        get() = arguments?.let {
            // The non-null assertions require the arguments newInstance writes; a page made any
            // other way with arguments fails here.
            FolderItem(it.getString(FOLDER_ID)!!, it.getString(FOLDER_NAME)!!, it.getString(FOLDER_PATH)!!)
        }

    fun viewModel(): MediaFolderViewModel = folderViewModel

    fun selection(): MediaViewModel = mediaViewModel

    override fun RecyclerCardBinding2.onBindingReady() {
        // Any saved value other than "LIST" gives the grid.
        val viewMode = if (PreferenceStore.viewMode() == "LIST") ViewMode.LIST else ViewMode.GRID
        val columns = GridColumns.Parser.fromString(PreferenceStore.gridColumns())
        adapter = MediaFolderAdapter2(viewMode, columns)
        // A list uses one span; a grid uses the saved column count.
        gridLayoutManager = MyGridLayoutManager(requireContext(), if (viewMode == ViewMode.LIST) 1 else columns.columns)
            .also { it.spanSizeLookup = MediaSpanSizeLookup2(this@AllMediaFolderFragment) }
        list.layoutManager = gridLayoutManager
        list.adapter = adapter
        list.addOnScrollListener(MediaScrollListener(this@AllMediaFolderFragment))
        card.setOnClickListener(ActionClickListener(0, this@AllMediaFolderFragment, this))
        list.addOnItemTouchListener(
            DocumentsAdapterHolder(requireContext(), list, MediaItemClickListener(this@AllMediaFolderFragment))
        )
    }

    override fun RecyclerCardBinding2.onViewBound() {
        val onLoaded = ImagesLoaded(this@AllMediaFolderFragment)
        // Null values are ignored, so ImagesLoaded only ever gets a loaded result.
        folderViewModel.foldersLiveData.observe(viewLifecycleOwner) { it?.let(onLoaded) }
        val onMultiSelect = MultiSelectChanged(this@AllMediaFolderFragment)
        mediaViewModel.selectionChanged.observe(viewLifecycleOwner) { onMultiSelect(it) }
        val folder = selectedFolder!!
        // The "All" page follows every later change of the activity's list, while a folder page
        // loads only when its view is bound.
        if (folder.folderId == "0") {
            mainViewModelLazy.value.fileListLiveData.observe(viewLifecycleOwner) { folderViewModel.sortAndGroupFiles(it) }
        } else {
            folderViewModel.loadFolderVideos(requireActivity(), folder)
        }
        // Set only after the observers and loading above are in place.
        isReady = true
    }

    /** Inflates the page's binding. */
    object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> RecyclerCardBinding2 {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            RecyclerCardBinding2.inflate(inflater, parent, attach)
    }

    companion object {
        private const val FOLDER_ID = "folder_id"
        private const val FOLDER_NAME = "folder_name"
        private const val FOLDER_PATH = "folder_path"

        /**
         * The arguments written here are the only source selectedFolder reads.
         */
        fun newInstance(folder: FolderItem) = AllMediaFolderFragment().apply {
            arguments = bundleOf(FOLDER_ID to folder.folderId, FOLDER_NAME to folder.name, FOLDER_PATH to folder.path)
        }
    }
}
