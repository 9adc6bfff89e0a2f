package com.melvalio.example.presentation.imageviewer

import androidx.fragment.app.activityViewModels
import app.activity.loadImageWithFade
import app.binding.PhotoPreviewBinding
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * The full-screen viewer for the image home or the recent screen put in the shared view model
 * (selectedImage); a tap on it hides the controls (toolbar and ad space) or shows them again.
 */
@AndroidEntryPoint
class ImageViewerFragment : Hilt_ImageViewerFragment<PhotoPreviewBinding>(PhotoPreviewBinding::inflate) {

    val viewModel: Lazy<MainViewModel> = activityViewModels()

    var controlsHidden = false

    override fun PhotoPreviewBinding.onBindingReady() {
        val image = viewModel.value.selectedImage
        val path = image?.path
        if (path == null) {
            navigateUp()
            return
        }
        toolbar.title = image.title ?: File(path).name
        photoView.loadImageWithFade(path)
    }

    override fun PhotoPreviewBinding.onViewBound() {
        toolbar.setNavigationOnClickListener { navigateUp() }
        photoView.setOnClickListener { toggleControls() }
    }

    /** Fades the controls out, or back in, and records which. */
    fun toggleControls() {
        controlsHidden = !controlsHidden
        val alpha = if (controlsHidden) 0f else 1f
        binding?.controlsLayout?.animate()?.alpha(alpha)?.start()
    }
}
