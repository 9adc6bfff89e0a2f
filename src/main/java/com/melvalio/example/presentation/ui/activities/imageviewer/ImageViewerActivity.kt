package com.melvalio.example.presentation.ui.activities.imageviewer

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.activity.loadImageWithFade
import app.binding.PhotoPreviewBinding
import java.io.File

/**
 * Shows the image at the path under "image_extra" full screen; a tap on it hides the controls
 * (toolbar and ad space) or shows them again.
 */
class ImageViewerActivity : AppCompatActivity() {

    var binding: PhotoPreviewBinding? = null

    var controlsHidden = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PhotoPreviewBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        val path = intent.getStringExtra("image_extra")
        if (path == null) {
            finish()
            return
        }
        binding.toolbar.title = File(path).name
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.photoView.loadImageWithFade(path)
        binding.photoView.setOnClickListener { toggleControls() }
    }

    /** Fades the controls out, or back in, and records which. */
    fun toggleControls() {
        controlsHidden = !controlsHidden
        val alpha = if (controlsHidden) 0f else 1f
        binding?.controlsLayout?.animate()?.alpha(alpha)?.start()
    }
}
