/*
 * Keeps a fast-scroller thumb in step with a RecyclerView that uses a LinearLayoutManager. On each
 * scroll it takes the content length, visible length and offset. These come from the RecyclerView,
 * or, for manual vertical mode, from the scroller's own totals. It turns them into a thumb
 * position and shows, enables or disables the handle and track.
 */
package app.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller

class FastScrollerScrollListener(
    private val scroller: RecyclerViewFastScroller
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        // When both scroller.p and scroller.b are set, neither the running total w nor the thumb
        // is updated.
        if (scroller.p && scroller.b) {
            return
        }
        // w adds up dy over every handled scroll, and it serves as the offset in manual vertical
        // mode.
        scroller.w += dy
        val layoutManager: LinearLayoutManager =
            recyclerView.layoutManager as LinearLayoutManager
        // Any other orientation throws IllegalStateException from error().
        val (fullLength: Int, thumbLength: Int, position: Int) = when (layoutManager.orientation) {
            LinearLayoutManager.VERTICAL -> {
                if (scroller.calculateScrollPositionManually) {
                    Triple(
                        scroller.fullContentHeight,
                        recyclerView.computeVerticalScrollExtent(),
                        scroller.w
                    )
                } else {
                    Triple(
                        recyclerView.computeVerticalScrollRange(),
                        recyclerView.computeVerticalScrollExtent(),
                        recyclerView.computeVerticalScrollOffset()
                    )
                }
            }
            LinearLayoutManager.HORIZONTAL -> Triple(
                recyclerView.computeHorizontalScrollRange(),
                recyclerView.computeHorizontalScrollExtent(),
                recyclerView.computeHorizontalScrollOffset()
            )
            else -> error("The orientation of the LinearLayoutManager should be horizontal or vertical")
        }
        // The thumb is placed only when the content is longer than the viewport, which also keeps
        // the divisor below positive.
        if (thumbLength < fullLength) {
            if (dy != 0 && layoutManager.orientation == LinearLayoutManager.VERTICAL) {
                RecyclerViewFastScroller.d(scroller.handleImageView, true)
                scroller.handleImageView.isEnabled = true
                scroller.trackView.isEnabled = true
            }
            // For example, offset 300, length 2000 and extent 1000 give 300/1000 = 0.3 of (1000
            // minus the value from b).
            val lineThumbPositionY =
                position.toFloat() / (fullLength - thumbLength) * (thumbLength - RecyclerViewFastScroller.b(
                    scroller
                ))
            if (dy != 0 && layoutManager.orientation == LinearLayoutManager.VERTICAL ||
                dx != 0 && layoutManager.orientation == LinearLayoutManager.HORIZONTAL
            ) {
                scroller.f(lineThumbPositionY)
            }
        } else if (dx != 0 && layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
            RecyclerViewFastScroller.d(scroller.handleImageView, false)
            scroller.trackView.isEnabled = false
            scroller.handleImageView.isEnabled = false
        }
    }
}
