package com.melvalio.example.core.filepicker.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list that, at its next layout, scrolls to scrollPosition with scrollOffset pixels
 * above it (so a folder shows again where it was left), then forgets them.
 */
class PosLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    var scrollPosition: Int = 0
    var scrollOffset: Int = 0

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        if ((scrollPosition != 0 || scrollOffset != 0) && state.itemCount > 0) {
            scrollToPositionWithOffset(minOf(scrollPosition, state.itemCount - 1), scrollOffset)
            scrollPosition = 0
            scrollOffset = 0
        }
        super.onLayoutChildren(recycler, state)
    }
}
