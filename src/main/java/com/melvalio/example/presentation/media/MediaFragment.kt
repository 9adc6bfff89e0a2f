package com.melvalio.example.presentation.media

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.activity.makeVisible
import app.binding.MediaBinding
import app.media.actions.MediaPageChangeListener
import app.media.actions.bindViewsCoroutine
import com.afollestad.materialcab.attached.AttachedCab
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Videos: a tab for all the device's videos and one for each folder that holds videos, each tab
 * titled with its count; a tap on a video plays it.
 */
@AndroidEntryPoint
class MediaFragment : Hilt_MediaFragment<MediaBinding>({ i, p, a -> MediaBinding.inflate(i, p, a) }) {

    val mainViewModel: MainViewModel by activityViewModels()

    val viewModel: MediaViewModel by activityViewModels()

    var folderPagerAdapter: MediaPagerAdapter? = null

    /** The page the pager was last on. */
    var currentPage = 0

    fun mainViewModel(): MainViewModel = mainViewModel

    override fun MediaBinding.onBindingReady() {
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        viewPager.addOnPageChangeListener(MediaPageChangeListener(this@MediaFragment))
    }

    override fun MediaBinding.onViewBound() {
        mainViewModel.fileListLiveData.observe(viewLifecycleOwner) { viewModel.updateFolders(it, getString(R.string.all)) }
        viewModel.folders.observe(viewLifecycleOwner) { folders ->
            if (folders.first().count == 0) {
                folderPagerAdapter = null
                viewPager.adapter = null
                noFileLayout.makeVisible()
                return@observe
            }
            val shown = folderPagerAdapter?.folders
            // The pages are rebuilt only when the set of folders changes; counts alone update
            // the tab titles.
            if (shown == null || shown.map { it.folderId } != folders.map { it.folderId }) {
                folderPagerAdapter = MediaPagerAdapter(childFragmentManager, folders)
                currentPage = currentPage.coerceAtMost(folders.size - 1)
                viewLifecycleOwner.lifecycleScope.launch { bindViewsCoroutine(this@MediaFragment, this@onViewBound) }
            } else {
                folders.forEachIndexed { i, folder -> tabLayout.getTabAt(i)?.text = "${folder.name} (${folder.count})" }
            }
        }
        mainViewModel.loadVideos(requireActivity())
    }

    companion object {
        /** The selection bar while videos are selected. */
        @JvmStatic
        var actionMode: AttachedCab? = null

        @JvmStatic
        var pendingOperation: AttachedCab? = null
    }
}
