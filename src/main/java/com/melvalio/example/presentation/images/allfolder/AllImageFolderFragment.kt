/*
 * Shows one folder's images on a page of the images pager, for the folder that newInstance writes
 * into the arguments. The view mode and column count are read from PreferenceStore when the
 * binding is ready and fixed for the adapter and the grid layout manager. Clicks, scrolling and
 * the up card go to listener objects that hold this fragment. Images reach the page through
 * folderImageViewModel.imageFolders: the "All" page (folderId "0") regroups MainViewModel's image
 * list on every change, and any other page loads its folder's images once. The shared
 * ImagesViewModel's selection flag drives multi-select on every page.
 */
package com.melvalio.example.presentation.images.allfolder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import allfolder.CardUpClickListener
import allfolder.GridSpanLookupA
import allfolder.ImageClickListener
import allfolder.ImagesLoadedHandler
import allfolder.MediaAdapter
import allfolder.MultiSelectHandler
import allfolder.ScrollVisibilityListener
import app.adapter.DocumentsAdapterHolder
import app.binding.FolderImagesBinding
import app.callbacks2.PreferenceStore
import app.cloud.FolderItem
import app.media.holder.MediaRepositoryHolder
import app.model.GridColumns
import app.model.ViewMode
import com.melvalio.example.presentation.images.ImagesViewModel
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import com.simplemobiletools.commons.views.MyGridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import mediarepo.MediaRepoHolderC

/**
 * One page of the images screen: the images of one folder ("All" for every image), in sections
 * by the saved sort, as a grid of the saved size or a list.
 */
@AndroidEntryPoint
class AllImageFolderFragment :
    Hilt_AllImageFolderFragment<FolderImagesBinding>(AllImageFolderFragment.BindingInflater) {

    private val mainViewModel: MainViewModel by activityViewModels()

    private val imagesViewModel: ImagesViewModel by activityViewModels()

    /**
     * Fragment-scoped, so there is one instance per page. It is built by a factory because its
     * constructor needs two holders around the activity's media repository; mainViewModel is read
     * only when the initializer first runs.
     */
    private val folderImageViewModel: FolderImageViewModel by viewModels {
        viewModelFactory {
            initializer {
                FolderImageViewModel(
                    MediaRepoHolderC(mainViewModel.mediaRepository),
                    MediaRepositoryHolder(mainViewModel.mediaRepository)
                )
            }
        }
    }

    /**
     * Read by ImagesFragment.selectAll; null until the binding is ready.
     */
    var mediaAdapter: MediaAdapter? = null
    var layoutManager: MyGridLayoutManager? = null
    var multiSelect = false

    /** True once the page's views and observers are set up. */
    var isReady = false

    /** The folder this page shows; folderId "0" stands for all images. */
    val folder: FolderItem?
        get() = arguments?.let {
            // newInstance always writes all three keys, and the !! reads rely on that.
            FolderItem(it.getString(FOLDER_ID)!!, it.getString(FOLDER_NAME)!!, it.getString(FOLDER_PATH)!!)
        }

    fun viewModel(): FolderImageViewModel = folderImageViewModel

    fun imagesViewModel(): ImagesViewModel = imagesViewModel

    override fun FolderImagesBinding.onBindingReady() {
        // Any stored value other than "LIST" means grid mode.
        val viewMode = if (PreferenceStore.viewMode() == "LIST") ViewMode.LIST else ViewMode.GRID
        val columns = GridColumns.Parser.fromString(PreferenceStore.gridColumns())
        mediaAdapter = MediaAdapter(viewMode, columns)
        // A list uses one span and a grid uses the saved number of columns. GridSpanLookupA
        // decides how many spans each position takes.
        layoutManager = MyGridLayoutManager(requireContext(), if (viewMode == ViewMode.LIST) 1 else columns.columns)
            .also { it.spanSizeLookup = GridSpanLookupA(this@AllImageFolderFragment) }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mediaAdapter
        // Item clicks are detected by a touch listener on the RecyclerView, which passes them to
        // ImageClickListener instead of going through the adapter.
        recyclerView.addOnItemTouchListener(
            DocumentsAdapterHolder(requireContext(), recyclerView, ImageClickListener(this@AllImageFolderFragment))
        )
        recyclerView.addOnScrollListener(ScrollVisibilityListener(this@AllImageFolderFragment))
        cardUp.setOnClickListener(CardUpClickListener(this, this@AllImageFolderFragment))
    }

    override fun FolderImagesBinding.onViewBound() {
        val onLoaded = ImagesLoadedHandler(this@AllImageFolderFragment)
        // Each grouped result for this page is passed to ImagesLoadedHandler.
        folderImageViewModel.imageFolders.observe(viewLifecycleOwner) { onLoaded(it) }
        val onMultiSelect = MultiSelectHandler(this@AllImageFolderFragment)
        // Every change of the shared selection flag, whether from this page, another page or the
        // bar, reaches this page too.
        imagesViewModel.selectionLiveData.observe(viewLifecycleOwner) { onMultiSelect(it) }
        // The arguments must be set at this point. The "All" page is recognized by folderId "0",
        // the id that updateFolders gives its first tab.
        val folder = folder!!
        if (folder.folderId == "0") {
            // Regrouped on every change of the activity's image list, so this page follows rescans
            // without loading anything itself.
            mainViewModel.images.observe(viewLifecycleOwner) { folderImageViewModel.sortAndGroup(it) }
        } else {
            // Loaded once per view; later changes to the main image list do not reach this page.
            folderImageViewModel.loadFolderImages(requireActivity(), folder)
        }
        // Set last, so any code that checks isReady finds the observers already in place.
        isReady = true
    }

    /** Inflates the page's binding. */
    object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FolderImagesBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FolderImagesBinding.inflate(inflater, parent, attach)
    }

    companion object {
        private const val FOLDER_ID = "folder_id"
        private const val FOLDER_NAME = "folder_name"
        private const val FOLDER_PATH = "folder_path"

        /**
         * Stores the id, name and path as strings in the arguments, which survive the fragment
         * being recreated; the folder property rebuilds a FolderItem from them.
         */
        fun newInstance(folder: FolderItem) = AllImageFolderFragment().apply {
            arguments = bundleOf(FOLDER_ID to folder.folderId, FOLDER_NAME to folder.name, FOLDER_PATH to folder.path)
        }
    }
}
