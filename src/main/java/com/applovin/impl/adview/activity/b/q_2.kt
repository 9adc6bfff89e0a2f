/*
 * Runnable choosing by a what to cast b to. The last branch resets a fast scroller's handle and
 * popup positions.
 */
package com.applovin.impl.adview.activity.b

import app.activity.makeVisible
import app.binding.PhotoPreviewBinding
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller

class q_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> f_2.q(b as f_2)
            1 -> with(b as PhotoPreviewBinding) { imagePreviewToolbar.makeVisible() }
            else -> with(b as RecyclerViewFastScroller) {
                // Reset the handle and place the popup next to the track.
                when (g) {
                    // The popup sits just above the track. For example, a track y of 100 and a
                    // popup height of 40 give a popup y of 60.
                    RecyclerViewFastScroller.a_2.VERTICAL -> { handleImageView.y = 0f; popupTextView.y = trackView.y - popupTextView.height }
                    RecyclerViewFastScroller.a_2.HORIZONTAL -> {
                        handleImageView.x = 0f
                        // e() picks the side. When it is true, the popup is offset one width to
                        // the right of the track's x; otherwise it is offset one width to the
                        // left.
                        popupTextView.x =
                            if (e()) trackView.x + popupTextView.width else trackView.x - popupTextView.width
                    }

                    else -> {}
                }
                // Called after both positions are set, for every orientation.
                B.b(recyclerView, 0, 0)
            }
        }
    }
}
