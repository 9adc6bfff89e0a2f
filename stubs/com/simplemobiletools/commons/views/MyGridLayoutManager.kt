/* Stand-in for Simple-Commons' views (not on Maven Central): see README. */
package com.simplemobiletools.commons.views

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Stands in for Simple Mobile Tools' GridLayoutManager (Simple-Commons is not on Maven Central):
 * a GridLayoutManager that hides predictive animations, which throw when the adapter's items are
 * swapped out between layouts.
 */
class MyGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun supportsPredictiveItemAnimations(): Boolean = false

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
        }
    }
}
