/*
 * Passes the bind-time position to the adapter's onVideoClick on each click.
 */
package ui

import android.view.View

class ItemClickListener(private val adapter: VideoQueueAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onVideoClick.invoke(position)
    }
}
