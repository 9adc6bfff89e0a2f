package com.melvalio.example.presentation.trash

import android.os.Environment
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.DocumentsAdapterHolder
import app.binding.TrashBinding
import app.trash.listeners.ConfirmRecoverListener
import app.trash.listeners.RecoverConfirmAction
import app.trash.listeners.SearchToggleAction
import app.trash.listeners.TrashAdapter
import app.trash.listeners.TrashCountHandler
import app.trash.listeners.TrashListVisibilityHandler
import app.trash.listeners.TrashSelectionListener
import app.trash.listeners.checkTrashEmpty
import app.utils.ToastUtils
import com.afollestad.materialcab.attached.AttachedCab
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.adapter.ListItem

/**
 * The trash: the files moved there (from the store's trash entries), restored to where they came
 * from or deleted for good, a selection at a time or all at once.
 */
class TrashFragment : BaseFragment<TrashBinding>(TrashBinding::inflate) {

    val logTag = "TrashFragment"

    val viewModel: TrashViewModel by viewModels()

    val mainViewModel = activityViewModels<MainViewModel>()

    var trashAdapter: TrashAdapter? = null

    val adapter: TrashAdapter? get() = trashAdapter

    /** The selection bar, while selecting. */
    var actionMode: AttachedCab? = null

    var pendingOperation: AttachedCab? by this::actionMode

    /** The selected rows' positions. */
    val selectedItems = ArrayList<Int>()

    var isSelectionMode = false

    var isAllSelected: Boolean? = false

    /** Set once the trash interstitial has been asked for. */
    var showAdOnStart = false

    /** The restore in progress, and its progress dialog. */
    var job: Job? = null
    var copyDialog: CopyFileDialog? = null

    /** The delete-for-good in progress, and its progress dialog. */
    var recoverJob: Job? = null
    var copyFileDialog: CopyFileDialog? = null

    /** The folder the trashed copies lie in. */
    val currentFolder: File?
        get() = File(Environment.getExternalStorageDirectory(), "File Manager/.Trash")

    override fun TrashBinding.onBindingReady() {
        trashAdapter = TrashAdapter(this@TrashFragment)
        trashRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        trashRecyclerView.adapter = trashAdapter
        trashToolbar.inflateMenu(R.menu.menu_trash)
    }

    override fun TrashBinding.onViewBound() {
        viewModel.trashItems.observe(viewLifecycleOwner, Observer(TrashListVisibilityHandler(this, this@TrashFragment)))
        trashRecyclerView.addOnItemTouchListener(
            DocumentsAdapterHolder(requireContext(), trashRecyclerView, TrashSelectionListener(this, this@TrashFragment))
        )
        val back = SearchToggleAction(this, this@TrashFragment)
        trashToolbar.setNavigationOnClickListener { back() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { back() }
        trashToolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.btnEmptyTrash) {
                lifecycleScope.launch { checkTrashEmpty(viewModel, TrashCountHandler(this@TrashFragment)) }
            }
            item.itemId == R.id.btnEmptyTrash
        }
        txtRecover.setOnClickListener {
            confirm(R.string.restore, R.string.are_you_sure_to_restore_these_files) { RecoverConfirmAction(this@TrashFragment, it) }
        }
        txtDeleteForever.setOnClickListener {
            confirm(R.string.delete_forever, R.string.are_you_sure_to_delete_these_files_forever) { ConfirmRecoverListener(this@TrashFragment, it) }
        }
    }

    /** Asks before acting on the selected rows; with none selected, says so instead. */
    private fun confirm(title: Int, message: Int, action: (ArrayList<ListItem>) -> (Boolean) -> Unit) {
        val rows = trashAdapter?.getBaseList() ?: return
        val selected = selectedItems.filter { it in rows.indices }.sorted().mapTo(ArrayList()) { rows[it] }
        if (selected.isEmpty()) {
            ToastUtils.show(requireContext(), 0, getString(R.string.select_files_first))
            return
        }
        ConfirmationDialog.newInstance(getString(title), getString(message), action(selected))
            .show(childFragmentManager, "")
    }

    /** The trash holds entries: asks, then deletes every one of them for good. */
    fun onCloudFilesDeleted() {
        val rows = ArrayList(trashAdapter?.getBaseList() ?: return)
        ConfirmationDialog.newInstance(
            getString(R.string.empty_trash), getString(R.string.are_you_sure_to_empty_the_trash),
            ConfirmRecoverListener(this, rows)
        ).show(childFragmentManager, "")
    }

    /** Leaves the trash once the interstitial shown on the way out has closed. */
    fun refresh() {
        navigateBack()
    }
}
