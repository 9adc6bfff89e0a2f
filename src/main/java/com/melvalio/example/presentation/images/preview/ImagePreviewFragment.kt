/*
 * Shows ImagesViewModel.images in a pager that starts at selectedIndex, the list and index left in
 * the shared view model. Each page change writes selectedIndex back and retitles the toolbar, so
 * the shared state keeps the image last shown. A tap starts ImageViewerActivity with the image's
 * path in the "image_extra" extra. A banner is requested when the binding is ready, with
 * BannerStateHandler holding this fragment; onDestroyView destroys whatever banner adView holds.
 */
package com.melvalio.example.presentation.images.preview

import android.content.Intent
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import app.ads.AdHelper
import app.binding.MediaPagerBinding
import app.imagepreview.BannerStateHandler
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.images.ImagesViewModel
import com.melvalio.example.presentation.ui.activities.imageviewer.ImageViewerActivity
import com.google.android.gms.ads.AdView
import dagger.hilt.android.AndroidEntryPoint

/**
 * The swipe preview: the images the grid showed, from the one tapped; the toolbar names the image
 * on screen and a tap opens it full screen.
 */
@AndroidEntryPoint
class ImagePreviewFragment : Hilt_ImagePreviewFragment<MediaPagerBinding>(MediaPagerBinding::inflate) {

    val viewModel: ImagesViewModel by activityViewModels()

    var imageAdapter: ImagePreviewAdapter? = null

    /** The loaded banner, once one is shown. */
    var adView: AdView? = null

    fun closePreview() {
        findNavController().navigateUp()
    }

    override fun MediaPagerBinding.onBindingReady() {
        // The adapter is given a lambda, so it reads viewModel.images on each call rather than a
        // copy.
        imageAdapter = ImagePreviewAdapter({ viewModel.images }) { image ->
            startActivity(
                Intent(requireContext(), ImageViewerActivity::class.java).putExtra("image_extra", image.path)
            )
        }
        pager.adapter = imageAdapter
        // Set after the adapter, because ViewPager ignores setCurrentItem until it has an adapter.
        pager.currentItem = viewModel.selectedIndex
        // getOrNull leaves the title empty when the index falls outside the list.
        toolbar.title = viewModel.images.getOrNull(viewModel.selectedIndex)?.title
        toolbar.setNavigationOnClickListener { closePreview() }
        AdHelper.loadBannerAd(requireActivity(), getString(R.string.viewer_banner_id), "image_preview", BannerStateHandler(this@ImagePreviewFragment))
    }

    override fun MediaPagerBinding.onViewBound() {
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.selectedIndex = position
                toolbar.title = viewModel.images.getOrNull(position)?.title
            }
        })
    }

    override fun onDestroyView() {
        // The banner is destroyed with the view and its reference dropped, so a new view starts
        // without one.
        adView?.destroy()
        adView = null
        super.onDestroyView()
    }
}
