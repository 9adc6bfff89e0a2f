/*
 * Browses a remote server's folders, opens subfolders, and lets the user select entries through a
 * contextual action bar. Opening a folder, tapping a breadcrumb or pressing back all change
 * pendingItems and currentPath, then call viewModel.loadFiles. The fileList observer is the single
 * place where results arrive: it stops the refresh indicators, fills the file list and rebuilds
 * the breadcrumbs. Selection state lives on each FileEntry and in selectedPositions, which must
 * change together.
 */
package com.melvalio.example.presentation.ftpserver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvalio.example.core.filepicker.widget.PosLinearLayoutManager
import app.binding.FtpBinding
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import com.filemanager.managefile.fileexplorer.fileextractor.R
import events.FileEventSink
import app.activity.addBackPressCallback
import app.cloud.FileEntry
import app.filelist3.FileListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.base.BreadcrumbItem
import navigation.BreadcrumbAdapter
import com.afollestad.materialcab.attached.AttachedCab
import com.afollestad.materialcab.createCab
import app.filelist3.ActionModeSetup

class FTPServerFragment : Hilt_FTPServerFragment<FtpBinding>(FtpBinding::inflate) {

  companion object {
    const val DEFAULT_VALUE = 0
  }

  var isSelectionMode = false
  var actionMode: AttachedCab? = null
  /**
   * Set when a pull-to-refresh starts and cleared once the next listing arrives.
   */
  var isRefreshing = false

  val viewModel: FTPServerViewModel by viewModels()
  /**
   * Holds adapter positions of the selected rows; its size drives the action bar title.
   */
  val selectedPositions = ArrayList<Int>()
  val mainViewModel: MainViewModel by activityViewModels()
  /**
   * Breadcrumb trail below the root, in the order the folders were opened; the root crumb is never
   * stored here.
   */
  val pendingItems = ArrayList<BreadcrumbItem>()
  var currentPath: String = "/"

  /** Shown while a rename or a delete runs on the server. */
  val loadingDialog: androidx.appcompat.app.AlertDialog by lazy {
    com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
      .setView(android.widget.ProgressBar(requireContext()).apply { setPadding(0, 48, 0, 48) })
      .setCancelable(false)
      .create()
  }

  private val fileEventSink by lazy {
    FileEventSink().apply { initialize() }
  }

  val adapter by lazy {
   // In selection mode a tap toggles the row; otherwise a folder tap pushes a crumb and loads that
   // folder, and a tap on a file does nothing.
   FileListAdapter(requireContext(), { item: FileEntry, position: Int ->
     if (isSelectionMode) {
       toggleSelection(item, position)
     } else if (item.isFolder) {
       pendingItems.add(BreadcrumbItem(item.name, item.path))
       currentPath = item.path
       binding?.swipeRefreshLayout?.isRefreshing = true
       viewModel.loadFiles(currentPath)
     }
   }, { item: FileEntry, position: Int ->
     isSelectionMode = true
     if (actionMode == null) actionMode = createCab(R.id.ftpTopLayout, ActionModeSetup(this))
     toggleSelection(item, position)
   })
  }
  private val navAdapter by lazy {
    BreadcrumbAdapter { item: BreadcrumbItem ->
      pendingItems.subList(pendingItems.indexOf(item) + 1, pendingItems.size).clear()
      currentPath = item.path
      viewModel.loadFiles(currentPath)
    }
  }

  // Flips the selection state of the item at the given position and updates the selection counter
  private fun toggleSelection(item: FileEntry, position: Int) {
    if (item.isSelected) {
      adapter.getItemAt(position)?.let {
        it.isSelected = false
        adapter.notifyItemChanged(position, false)
      }
      // On a list of Int this removes the stored value, not the element at that index.
      selectedPositions.remove(position)
    } else {
      adapter.getItemAt(position)?.let {
        it.isSelected = true
        adapter.notifyItemChanged(position, true)
      }
      selectedPositions.add(position)
    }
    actionMode?.title(literal = "${selectedPositions.size} Selected")
  }

  override fun FtpBinding.onViewBound() {
    viewModel.fileList.observe(viewLifecycleOwner) { files ->
      swipeRefreshLayout.isRefreshing = false
      isRefreshing = false
      adapter.submitList(files)
      // The root crumb is prepended on every update because pendingItems only holds the levels
      // below it.
      navAdapter.submitBreadcrumbs(listOf(BreadcrumbItem("/", "/")) + pendingItems)
    }
    ftpServerToolbar.setNavigationOnClickListener {
      requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    addBackPressCallback {
      // With no crumbs left, back leaves the screen. Otherwise it goes up one level: [a, b]
      // becomes [a] and loads a's path, and [a] becomes [] and loads "/".
      if (pendingItems.isEmpty()) {
        findNavController().popBackStack()
      } else {
        pendingItems.removeAt(pendingItems.lastIndex)
        currentPath = pendingItems.lastOrNull()?.path ?: "/"
        swipeRefreshLayout.isRefreshing = true
        viewModel.loadFiles(currentPath)
      }
    }
    swipeRefreshLayout.isRefreshing = true
    viewModel.loadFiles(currentPath)
  }

  override fun FtpBinding.onBindingReady() {
    val layoutManager = LinearLayoutManager(requireContext(),
      LinearLayoutManager.HORIZONTAL, false)
    rvNav.layoutManager = layoutManager
    rvNav.adapter = navAdapter

    // Requires a selected server id; the !! throws if there is none.
    ftpServerToolbar.title = mainViewModel.getSelectedServerId()!!

    rvFilePicker.setHasFixedSize(true)
    rvFilePicker.adapter = adapter
    rvFilePicker.layoutAnimation = AnimationUtils.loadLayoutAnimation(rvFilePicker.context, R.anim.layout_item_anim_file_picker)
    rvFilePicker.layoutManager = PosLinearLayoutManager(requireContext())
    // The empty view is inflated only once, even if the binding is set up again.
    if (rvFilePicker.emptyView == null) {
      val x = LayoutInflater.from(rvFilePicker.context).inflate(R.layout.empty_file_list_file_picker, rvFilePicker, false)
      val y: TextView = x.findViewById(R.id.tv_empty_list)
      y.text = "No file found"
      rvFilePicker.setEmptyView(x)
    }
    // Reloads the folder currently shown; the listing observer turns the spinner off when the
    // result arrives.
    swipeRefreshLayout.setOnRefreshListener {
      isRefreshing = true
      viewModel.loadFiles(currentPath)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Reading the lazy delegate creates the view model as soon as the fragment is created.
    viewModel
  }

  override fun onDestroy() {
    super.onDestroy()
    // The view model outlives a configuration change, so its session is kept for the new screen.
    if (activity?.isChangingConfigurations == true) return
    // The screen's own scope is cancelled by now, so the log out runs in a scope of its own.
    CoroutineScope(Dispatchers.IO).launch {
      // On Screen Destroyed
      viewModel.disconnect {}
    }
  }

  fun refreshUi() {
    // Redraws every row on the UI thread, so it can be called from any thread.
    activity?.runOnUiThread { adapter.notifyDataSetChanged() }
  }
}
