/*
 * Each call builds a new FastScrollerTouchListener bound to the same scroller.
 */
package app.scroll

import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller

class FastScrollerFactory(
    private val scroller: RecyclerViewFastScroller,
) : () -> Any {
    override fun invoke() = FastScrollerTouchListener(scroller)
}
