package com.melvalio.example.presentation.media.preview

import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import app.binding.ViewPagerToolbarBinding
import app.mediapreview.OpenVideoLambda
import app.mediapreview.PreviewMenuListener
import app.mediapreview.ShowAdOnStartLambda
import app.mediapreview.VideoPagerAdapter
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.media.MediaViewModel
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The video preview: the videos of the media view model's previewVideos, one a page; the toolbar
 * names the one shown and offers share, delete and more (details, compress, safe folder); the play
 * button opens the player; back shows the viewer's interstitial when one is loaded, then leaves.
 */
@AndroidEntryPoint
class MediaPreviewFragment : Hilt_MediaPreviewFragment<ViewPagerToolbarBinding>(ViewPagerToolbarBinding::inflate) {

    val mediaViewModel: MediaViewModel by activityViewModels()

    val mainViewModel: MainViewModel by activityViewModels()

    var previewAdapter: VideoPagerAdapter? = null

    fun viewModel(): MediaViewModel = mediaViewModel

    /** The interstitial closed, or there was none: the preview is left. */
    fun onAdDone() {
        navigateBack()
    }

    override fun ViewPagerToolbarBinding.onBindingReady() {
        previewAdapter = VideoPagerAdapter(mediaViewModel.previewVideos, OpenVideoLambda(this@MediaPreviewFragment))
        viewPager.adapter = previewAdapter
        toolbar.inflateMenu(R.menu.menu_media_preview)
        toolbar.title = mediaViewModel.previewVideos.getOrNull(0)?.title
    }

    override fun ViewPagerToolbarBinding.onViewBound() {
        toolbar.setOnMenuItemClickListener(PreviewMenuListener(this, this@MediaPreviewFragment, toolbar))
        toolbar.setNavigationOnClickListener { ShowAdOnStartLambda(this@MediaPreviewFragment).invoke() }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                toolbar.title = mediaViewModel.previewVideos.getOrNull(position)?.title
            }
        })
    }
}
