package com.melvalio.example.presentation.others

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.adapters.FolderPagerAdapter
import app.binding.OthersFragmentBinding
import app.callbacks2.PreferenceStore
import app.model.SortOrder
import app.model.SortType
import app.others.BindViewsCoroutine
import app.others.SortClickListener
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.others.allfolder.AllOtherFolderFragment
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Others: the files of no other category, one tab for all of them and one per folder they lie in.
 */
@AndroidEntryPoint
class OthersFragment : Hilt_OthersFragment<OthersFragmentBinding>(OthersFragmentBinding::inflate) {

    val mainViewModel: MainViewModel by activityViewModels()

    val viewModel: OtherViewModel by viewModels()

    var folderPagerAdapter: FolderPagerAdapter? = null

    /** The tab to show again when the pages are rebuilt. */
    var savedPosition = 0

    /** Set to leave the next page binding out (the pages stay as they are). */
    var skipNextBind = false

    var copyFileDialog: CopyFileDialog? = null

    var job: Job? = null

    var hideJob: Job? = null

    fun otherViewModel(): OtherViewModel = viewModel

    override fun OthersFragmentBinding.onBindingReady() {
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        imgSort.setOnClickListener(SortClickListener(null, this@OthersFragment))
    }

    override fun OthersFragmentBinding.onViewBound() {
        mainViewModel.others.observe(viewLifecycleOwner) { files ->
            viewModel.files = files
            viewModel.submitList(files)
        }
        viewModel.folders.observe(viewLifecycleOwner) { folders -> showFolders(this, folders.size) }
        loadFiles()
    }

    /** Reads the others from storage again; the pages follow. */
    fun loadFiles() = mainViewModel.loadOthers(requireActivity())

    fun refresh() = loadFiles()

    /** One page per folder tab, or the empty state when there is no file (only the All tab). */
    private fun showFolders(binding: OthersFragmentBinding, count: Int) {
        if (count <= 1) {
            folderPagerAdapter = null
            binding.othersViewPager.adapter = null
            binding.noFileLayout.visibility = View.VISIBLE
            return
        }
        binding.noFileLayout.visibility = View.GONE
        savedPosition = binding.othersViewPager.currentItem
        val folders = viewModel.folders.value!!
        folderPagerAdapter = FolderPagerAdapter(childFragmentManager, folders.map { AllOtherFolderFragment.newInstance(it) }, folders.map { it.name })
        lifecycleScope.launch(Dispatchers.Main) { BindViewsCoroutine(this@OthersFragment, binding)() }
    }

    /** The sort sheet's choice: saved as the Others sort, then the pages sort again. */
    class SortSelectionCallback(private val fragment: OthersFragment) : (Pair<SortOrder, SortType>) -> Unit {
        override fun invoke(sort: Pair<SortOrder, SortType>) {
            PreferenceStore.preferences.edit()
                .putInt("other_sort_by", sort.second.ordinal)
                .putInt("other_sort_order", if (sort.first == SortOrder.SORT_ORDER_DESCENDING) 1 else 0)
                .apply()
            fragment.viewModel.submitList(fragment.viewModel.files)
        }
    }
}
