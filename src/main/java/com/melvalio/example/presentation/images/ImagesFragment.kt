package com.melvalio.example.presentation.images

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.MainActivityBinding
import app.images.actions.PageChangeListener
import com.afollestad.materialcab.attached.AttachedCab
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Images: a tab for all the device's images and one for each folder that holds images, each tab
 * titled with its count; a tap on an image opens the swipe preview.
 */
@AndroidEntryPoint
class ImagesFragment : Hilt_ImagesFragment<MainActivityBinding>(MainActivityBinding::inflate) {

    val mainViewModel: MainViewModel by activityViewModels()

    val viewModel: ImagesViewModel by activityViewModels()

    var pagerAdapter: ImagesPagerAdapter? = null

    /** The page the pager was last scrolled to. */
    var pageOffset = 0

    fun mainViewModel(): MainViewModel = mainViewModel

    fun goBack() {
        findNavController().navigateUp()
    }

    override fun MainActivityBinding.onBindingReady() {
        tabBarInclude.setNavigationOnClickListener { goBack() }
        pager.addOnPageChangeListener(PageChangeListener(this@ImagesFragment))
    }

    override fun MainActivityBinding.onViewBound() {
        mainViewModel.images.observe(viewLifecycleOwner) { viewModel.updateFolders(it, getString(R.string.all)) }
        viewModel.folders.observe(viewLifecycleOwner) { folders ->
            val shown = pagerAdapter?.folders
            // The pages are rebuilt only when the set of folders changes; counts alone update
            // the tab titles.
            if (shown == null || shown.map { it.folderId } != folders.map { it.folderId }) {
                pagerAdapter = ImagesPagerAdapter(childFragmentManager, folders)
                pager.adapter = pagerAdapter
                tabLayout.setupWithViewPager(pager)
                pager.currentItem = pageOffset.coerceAtMost(folders.size - 1)
            } else {
                folders.forEachIndexed { i, folder ->
                    tabLayout.getTabAt(i)?.text = "${folder.name} (${folder.count})"
                }
            }
        }
        mainViewModel.loadImages(requireActivity())
    }

    companion object {
        /** The selection bar while images are selected. */
        @JvmStatic
        var pendingOperation: AttachedCab? = null
    }
}
