/*
 * A single page of the Others pager, made by OthersFragment.showFolders through newInstance. Each
 * list that the parent's OtherViewModel publishes is filtered to this page's folder and handed to
 * OtherFolderViewModel.sortFiles, and the files that model publishes fill the adapter. A tap opens
 * the file, or while the parent is selecting, toggles it in the parent's selection; a long press
 * always toggles it.
 */
package com.melvalio.example.presentation.others.allfolder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.makeGone
import app.activity.makeVisible
import app.activity.openFile
import app.binding.RecyclerCardLoadingBinding
import app.callbacks2.PreferenceStore
import app.cloud.FolderItem
import app.adapter.DocumentsAdapterHolder
import app.media.holder.MediaRepositoryCarrier
import app.model.GridColumns
import app.model.ViewMode
import app.others.OthersAdapter
import app.ui.base.FileItem
import com.melvalio.example.presentation.others.OtherViewModel
import com.melvalio.example.presentation.others.OthersFragment
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import mediarepo.MediaRepoHolderB
import java.io.File

/**
 * A page of the Others screen: the files of one folder (or of all, for folder "0"), sorted as
 * saved, as a list or a grid of the saved column count.
 */
@AndroidEntryPoint
class AllOtherFolderFragment :
    Hilt_AllOtherFolderFragment<RecyclerCardLoadingBinding>(BindingInflater) {

    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * The parent fragment is the owner, so this is the same OtherViewModel that OthersFragment
     * uses.
     */
    private val othersViewModel: OtherViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Built by a factory from the activity's mediaRepository, with one model per page.
     */
    private val folderViewModel: OtherFolderViewModel by viewModels {
        viewModelFactory {
            initializer {
                OtherFolderViewModel(
                    MediaRepoHolderB(mainViewModel.mediaRepository),
                    MediaRepositoryCarrier(mainViewModel.mediaRepository)
                )
            }
        }
    }

    var adapter: OthersAdapter? = null

    fun folderViewModel(): OtherFolderViewModel = folderViewModel

    /** The folder this page shows; "" for all of them. */
    val folderPath: String get() = requireArguments().getString(FOLDER_PATH, "")

    override fun RecyclerCardLoadingBinding.onBindingReady() {
        adapter = OthersAdapter(::open)
        list.adapter = adapter
        // The view mode "LIST" gives a list, and any other value gives a grid with the saved
        // column count.
        list.layoutManager = if (PreferenceStore.viewMode() == "LIST") {
            LinearLayoutManager(requireContext())
        } else {
            GridLayoutManager(requireContext(), GridColumns.Parser.fromString(PreferenceStore.gridColumns()).columns)
        }
        list.addOnItemTouchListener(DocumentsAdapterHolder(requireContext(), list, object : DocumentsAdapterHolder.ItemClickListener {
            override fun onItemClick(position: Int) {
                val file = adapter?.getVideoAt(position) ?: return
                val others = parentFragment as? OthersFragment
                // When the parent is selecting, a tap toggles the file instead of opening it.
                if (others?.viewModel?.selectionMode?.value == true) others.toggleSelection(file) else open(file)
            }

            override fun onItemLongClick(position: Int) {
                // Starts or extends the parent's selection.
                adapter?.getVideoAt(position)?.let { (parentFragment as? OthersFragment)?.toggleSelection(it) }
            }
        }))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun RecyclerCardLoadingBinding.onViewBound() {
        othersViewModel.otherFiles.observe(viewLifecycleOwner) { files ->
            val path = folderPath
            // Only files whose parent directory matches the path exactly are kept, so "/a/b/x.bin"
            // belongs to "/a/b" but not to "/a"; an empty path keeps every file.
            folderViewModel.sortFiles(if (path.isEmpty()) files else files.filter { doc -> doc.path?.let { File(it).parent } == path })
        }
        // Redraws every row so that a change of selection mode shows.
        othersViewModel.selectionMode.observe(viewLifecycleOwner) { adapter?.notifyDataSetChanged() }
        folderViewModel.files.observe(viewLifecycleOwner) { files ->
            progress.makeGone()
            // The empty-state view shows only when the sorted list is empty.
            if (files.isEmpty()) container.makeVisible() else container.makeGone()
            // The view mode is read again on each update.
            adapter?.updateList(if (PreferenceStore.viewMode() == "LIST") ViewMode.LIST else ViewMode.GRID, files)
            adapter?.notifyDataSetChanged()
        }
    }

    private fun open(file: FileItem) {
        file.path?.let { requireActivity().openFile(it) }
    }

    /** Inflates the page's list layout. */
    object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> RecyclerCardLoadingBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            RecyclerCardLoadingBinding.inflate(inflater, parent, attach)
    }

    companion object {
        private const val FOLDER_PATH = "folder_path"

        /**
         * Bundle.getString returns the default for a null value, so a folder without a path gives
         * "", and the page shows all files.
         */
        fun newInstance(folder: FolderItem) = AllOtherFolderFragment().apply {
            arguments = bundleOf(FOLDER_PATH to folder.path)
        }
    }
}
