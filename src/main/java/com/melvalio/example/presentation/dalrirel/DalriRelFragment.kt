package com.melvalio.example.presentation.dalrirel

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.adapters.FolderPagerAdapter
import app.binding.DalriRelBinding
import app.callbacks2.PreferenceStore
import app.dalrirel.loadAdapter
import app.model.ViewMode
import com.afollestad.materialcab.attached.AttachedCab
import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.dalrirel.allfolder.AllDalriRelFolderFragment
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Zip/APK: the device's archives and APKs, one tab for all of them and one per folder they lie in.
 */
class DalriRelFragment : BaseFragment<DalriRelBinding>(DalriRelBinding::inflate) {

    val mainViewModel: MainViewModel by activityViewModels()

    val dalriRelViewModel: DalriRelViewModel by viewModels()

    /** The screen's files and loading state, as the zip actions name them. */
    val zipViewModel: DalriRelViewModel get() = dalriRelViewModel

    var pagerAdapter: FolderPagerAdapter? = null

    /** The tab to show again when the pages are rebuilt. */
    var currentPage = 0

    var copyDialog: CopyFileDialog? = null

    var copyFileDialog: CopyFileDialog? = null

    var job: Job? = null

    var copyJob: Job? = null

    fun mainViewModel(): MainViewModel = mainViewModel

    fun dalriRelViewModel(): DalriRelViewModel = dalriRelViewModel

    override fun DalriRelBinding.onBindingReady() {
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    override fun DalriRelBinding.onViewBound() {
        mainViewModel.zipApks.observe(viewLifecycleOwner) { files ->
            dalriRelViewModel.submitList(files, if (PreferenceStore.viewMode() == "LIST") ViewMode.LIST else ViewMode.GRID)
        }
        dalriRelViewModel.folders.observe(viewLifecycleOwner) { folders -> showFolders(this, folders.size) }
        refresh()
    }

    /** Reads the archives and APKs from storage again; the pages follow. */
    fun refresh() = mainViewModel.loadApks(requireActivity())

    /** One page per folder tab, or the empty state when there is no archive or APK. */
    private fun showFolders(binding: DalriRelBinding, count: Int) {
        if (count <= 1) {
            pagerAdapter = null
            binding.dalriRelViewPager.adapter = null
            binding.noFileLayout.visibility = View.VISIBLE
            return
        }
        currentPage = binding.dalriRelViewPager.currentItem
        val folders = dalriRelViewModel.folders.value!!
        pagerAdapter = FolderPagerAdapter(childFragmentManager, folders.map { AllDalriRelFolderFragment.newInstance(it) }, folders.map { it.name })
        lifecycleScope.launch(Dispatchers.Main) { loadAdapter(this@DalriRelFragment, binding) }
    }

    companion object {
        /** The selection's action bar while one is open. */
        var pendingOperation: AttachedCab? = null

        var menuAnimation: AttachedCab? = null
    }
}
