package com.melvalio.example.presentation.copymove

import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.binding.FragmentCopyMoveBinding
import android.text.format.Formatter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.callbacks2.PreferenceStore
import app.copymove.callbacks.ActionClickListener2
import app.copymove.callbacks.JobCancelHandler
import app.copymove.callbacks.RefreshViewModelsLambda
import app.activity.withActivity
import app.copymove.callbacks.addSafeFolder
import app.safefolder.SelectionSafeFolderTask
import app.utils.ToastUtils
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.dialog.CopyFileDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.utils.DocumentFileHelper
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The start of copy_nav_graph: the files picked on a list are kept in MainViewModel; here the user
 * picks where they go (internal storage, the SD card), and that screen's paste bar does the copy
 * or move; or the safe folder, which takes them in here. Back or the toolbar's arrow drops the
 * picked files and leaves the graph.
 */
@AndroidEntryPoint
class CopyMoveFragment : Hilt_CopyMoveFragment<FragmentCopyMoveBinding>(FragmentCopyMoveBinding::inflate) {

    private val sharedViewModel: MainViewModel by activityViewModels()

    val viewModel: CopyMoveViewModel by viewModels()

    /** The progress dialog and the job of a move into the safe folder (JobCancelHandler stops it). */
    var copyDialog: CopyFileDialog? = null
    var job: Job? = null

    fun mainViewModel(): MainViewModel = sharedViewModel

    /** An SD card is mounted besides the internal storage. */
    val isSdCardAvailable: Boolean
        get() = DocumentFileHelper.getSdCardPath(requireContext()).isNotEmpty()

    override fun FragmentCopyMoveBinding.onBindingReady() {
        val model = mainViewModel()
        toolbar.setTitle(if (model.isCopy) R.string.copy_to else R.string.move_to)
        val count = model.selectedFiles.size + model.selectedFolders.size + (model.selectedEntries?.size ?: 0) +
            (model.selectedDropboxFiles?.size ?: 0) + (model.selectedOneDriveFiles?.size ?: 0)
        selectionText.text = "$count ${getString(R.string.selected)}"
    }

    override fun FragmentCopyMoveBinding.onViewBound() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { close() }
        toolbar.setNavigationOnClickListener { close() }
        internalStorageCard.setOnClickListener {
            navigate(ActionOnlyNavDirections(R.id.action_copyMoveFragment_to_internalStorageFragment2))
        }
        sdCardCard.setOnClickListener(ActionClickListener2(this@CopyMoveFragment, 0))
        safeFolderCard.setOnClickListener { confirmSafeFolder() }
        cloudCard.setOnClickListener {
            navigate(ActionOnlyNavDirections(R.id.action_copyMoveFragment_to_copyMoveCloudFragment))
        }
        viewModel.safeSize.observe(viewLifecycleOwner) { size ->
            safeSizeText.text = getString(R.string.safe_folder_holds, Formatter.formatFileSize(requireContext(), size))
        }
    }

    /**
     * The safe folder as the target: once a lock is set and the user confirms, the picked files
     * and folders move into the safe folder and are recorded there (addSafeFolder), the category
     * lists are read again (RefreshViewModelsLambda), then the graph is left. Without a lock the
     * user is asked to set one first.
     */
    private fun confirmSafeFolder() {
        if (PreferenceStore.getSavedLockType() < 0) {
            context?.let { ToastUtils.showToast(it, 0, getString(R.string.set_safe_folder_lock_first)) }
            return
        }
        ConfirmationDialog.newInstance(
            getString(R.string.safe_folder),
            getString(R.string.are_you_sure_to_add_these_files_to_safe_folder)
        ) { yes -> if (yes) moveToSafeFolder() }.show(childFragmentManager, "")
    }

    private fun moveToSafeFolder() {
        val sources = mainViewModel().selectedFolders + mainViewModel().selectedFiles
        if (sources.isEmpty()) return
        val model = viewModel
        copyDialog = CopyFileDialog.newInstance(getString(R.string.securing_files), JobCancelHandler(this))
        copyDialog?.show(childFragmentManager, "")
        job?.cancel()
        job = lifecycleScope.launch(Dispatchers.IO) {
            SelectionSafeFolderTask(sources, copyDialog) { addSafeFolder(model, it) }.run()
            withContext(Dispatchers.Main) {
                withActivity(RefreshViewModelsLambda(this@CopyMoveFragment))
                job = null
                close()
            }
        }
    }

    /** Drops the picked files and leaves copy_nav_graph for the list it was opened from. */
    fun close() {
        mainViewModel().selectedFiles = ArrayList()
        mainViewModel().selectedFolders = ArrayList()
        mainViewModel().selectedEntries = null
        mainViewModel().selectedDropboxFiles = null
        mainViewModel().selectedOneDriveFiles = null
        findNavController().popBackStack(R.id.copy_nav_graph, true)
    }
}
