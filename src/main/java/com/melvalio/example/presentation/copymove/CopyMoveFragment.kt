package com.melvalio.example.presentation.copymove

import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.binding.FragmentCopyMoveBinding
import app.utils.DocumentFileHelper
import app.utils.ToastUtils
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The start of copy_nav_graph: the files picked on a list are kept in MainViewModel; here the user
 * picks where they go (internal storage, the SD card), and that screen's paste bar does the copy
 * or move. Back or the toolbar's arrow drops the picked files and leaves the graph.
 */
@AndroidEntryPoint
class CopyMoveFragment : Hilt_CopyMoveFragment<FragmentCopyMoveBinding>(FragmentCopyMoveBinding::inflate) {

    private val sharedViewModel: MainViewModel by activityViewModels()

    fun mainViewModel(): MainViewModel = sharedViewModel

    /** An SD card is mounted besides the internal storage. */
    val isSdCardAvailable: Boolean
        get() = DocumentFileHelper.getSdCardPath(requireContext()).isNotEmpty()

    override fun FragmentCopyMoveBinding.onBindingReady() {
        val model = mainViewModel()
        toolbar.setTitle(if (model.isCopy) R.string.copy_to else R.string.move_to)
        val count = model.selectedFiles.size + model.selectedFolders.size
        selectionText.text = "$count ${getString(R.string.selected)}"
    }

    override fun FragmentCopyMoveBinding.onViewBound() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { close() }
        toolbar.setNavigationOnClickListener { close() }
        internalStorageCard.setOnClickListener {
            navigate(ActionOnlyNavDirections(R.id.action_copyMoveFragment_to_internalStorageFragment2))
        }
        cloudCard.setOnClickListener {
            navigate(ActionOnlyNavDirections(R.id.action_copyMoveFragment_to_copyMoveCloudFragment))
        }
        sdCardCard.setOnClickListener {
            context?.let { ToastUtils.showToast(it, 0, getString(R.string.sd_card_not_available)) }
        }
    }

    /** Drops the picked files and leaves copy_nav_graph for the list it was opened from. */
    fun close() {
        mainViewModel().selectedFiles = ArrayList()
        mainViewModel().selectedFolders = ArrayList()
        findNavController().popBackStack(R.id.copy_nav_graph, true)
    }
}
