package com.melvalio.example.presentation.ui.activities.videoplayer

import androidx.media3.ui.AspectRatioFrameLayout

/** How the video fills the screen, in the order a tap on the mode button goes through them. */
enum class DisplayMode(val resizeMode: Int) {
    FIT(AspectRatioFrameLayout.RESIZE_MODE_FIT),
    FILL(AspectRatioFrameLayout.RESIZE_MODE_FILL),
    ZOOM(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
}
