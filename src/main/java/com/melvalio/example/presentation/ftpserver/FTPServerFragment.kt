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
import com.melvalio.example.databinding.FragmentFtpServerBinding
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import com.filemanager.managefile.fileexplorer.fileextractor.R
import events.FileEventSink
import extensions.addBackPressCallback
import app.cloud.FileEntry
import ftp.FileListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.BreadcrumbItem
import navigation.BreadcrumbAdapter
import com.afollestad.materialcab.attached.AttachedCab

class FTPServerFragment : Hilt_FTPServerFragment(FragmentFtpServerBinding::inflate) {

  companion object {
    const val DEFAULT_VALUE = 0
  }

  private var isSelectionMode = false
  private var actionMode: AttachedCab? = null
  private var isRefreshing = false

  private val viewModel: FTPServerViewModel by viewModels()
  private val selectedPositions = ArrayList<Int>()
  private val mainViewModel: MainViewModel by activityViewModels()
  private val pendingItems = ArrayList<BreadcrumbItem>()
  private var currentPath: String = "/"

  private val fileEventSink by lazy {
    FileEventSink().apply { initialize() }
  }

  private val adapter by lazy {
   // A tap toggles a row only in selection mode; a long press enters that mode and selects the
   // row.
   FileListAdapter(requireContext(), { item: FileEntry, position: Int ->
     if (isSelectionMode) {
       toggleSelection(item, position)
     }
   }, { item: FileEntry, position: Int ->
     isSelectionMode = true
     toggleSelection(item, position)
   })
  }
  private val navAdapter by lazy {
    BreadcrumbAdapter { item: BreadcrumbItem ->
      currentPath = item.path
      viewModel.loadFiles(currentPath)
    }
  }

  // Flips the selection state of the item at the given position and updates the selection counter
  private fun toggleSelection(item: FileEntry, position: Int) {
    // Reads the flag from the passed item but writes it on the adapter's copy; if the adapter has
    // no item at that position, only the counter changes.
    if (item.isSelected) {
      adapter.getItemAt(position)?.let {
        it.isSelected = false
        adapter.notifyItemChanged(position, false)
      }
      // Kotlin's remove on a list of Int removes the value, not the index, so this drops the
      // stored position itself.
      selectedPositions.remove(position)
    } else {
      adapter.getItemAt(position)?.let {
        it.isSelected = true
        adapter.notifyItemChanged(position, true)
      }
      selectedPositions.add(position)
    }
    // The title follows the count, e.g. three marked rows give "3 Selected".
    actionMode?.updateTitle(title = "${selectedPositions.size} Selected")
  }

  override fun FragmentFtpServerBinding.observeState() {
    viewModel.fileList.observe(viewLifecycleOwner) { files ->
      swipeRefreshLayout.isRefreshing = false
      isRefreshing = false
      adapter.submitList(files)
    }
    ftpServerToolbar.setNavigationOnClickListener {
      requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    addBackPressCallback {
      // With no breadcrumbs left, back leaves the screen; otherwise it drops the last one and
      // reloads its parent, or "/" once the list is empty.
      if (pendingItems.isEmpty()) {
        findNavController().popBackStack()
      } else {
        pendingItems.removeAt(pendingItems.lastIndex)
        currentPath = pendingItems.lastOrNull()?.path ?: "/"
        swipeRefreshLayout.isRefreshing = true
        viewModel.loadFiles(currentPath)
      }
    }
  }

  override fun FragmentFtpServerBinding.setupViews() {
    val layoutManager = LinearLayoutManager(requireContext(),
      LinearLayoutManager.HORIZONTAL, false)
    rvNav.layoutManager = layoutManager
    rvNav.adapter = navAdapter

    // Throws if no server is selected when the view is set up.
    ftpServerToolbar.title = mainViewModel.getSelectedServerId()!!

    rvFilePicker.setHasFixedSize(true)
    rvFilePicker.adapter = adapter
    rvFilePicker.layoutAnimation = AnimationUtils.loadLayoutAnimation(rvFilePicker.context, R.anim.layout_item_anim_file_picker)
    rvFilePicker.layoutManager = PosLinearLayoutManager(requireContext())
    // The empty view is added only when none is attached yet.
    if (rvFilePicker.emptyView == null) {
      val x = LayoutInflater.from(rvFilePicker.context).inflate(R.layout.empty_file_list_file_picker, rvFilePicker, false)
      val y: TextView = x.findViewById(R.id.tv_empty_list)
      y.text = "No file found"
      rvFilePicker.setEmptyView(x)
    }
    swipeRefreshLayout.setOnRefreshListener {
      isRefreshing = true
      viewModel.loadFiles(currentPath)
    }
    mainViewModel.like()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Touching the lazy delegate creates the view model in onCreate rather than on first use.
    viewModel
  }

  override fun onDestroy() {
    super.onDestroy()
    lifecycleScope.launch(Dispatchers.IO) {
      // On Screen Destroyed
      viewModel.disconnect {}
    }
  }

  fun refreshUi() {
    // Works from any thread; does nothing once the fragment has no activity.
    activity?.runOnUiThread { adapter.notifyDataSetChanged() }
  }
}
