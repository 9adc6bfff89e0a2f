/*
 * Sends a RecyclerView's row taps and long presses to an ItemClickListener. Every intercepted
 * touch event goes to a GestureDetector, and positionAt maps the touch point to the row under it.
 * A single tap-up is reported from onInterceptTouchEvent, and a long press from the detector's own
 * callback. A touch on empty space, or on a row with no adapter position, reports nothing.
 */
package app.documents

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Turns taps and long presses on a list's rows into [ItemClickListener] calls with the row's
 * adapter position. Add it with RecyclerView.addOnItemTouchListener.
 */
class DocumentsAdapterHolder(
    context: Context,
    private val recyclerView: RecyclerView,
    private val listener: ItemClickListener,
) : RecyclerView.OnItemTouchListener {

    interface ItemClickListener {
        fun onItemClick(position: Int)
        fun onItemLongClick(position: Int)
    }

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean = true

        override fun onLongPress(e: MotionEvent) {
            positionAt(e)?.let { listener.onItemLongClick(it) }
        }
    })

    private fun positionAt(e: MotionEvent): Int? {
        val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return null
        // NO_POSITION, such as a row being removed, becomes null, so the listener is never called
        // with -1.
        return recyclerView.getChildAdapterPosition(child).takeIf { it != RecyclerView.NO_POSITION }
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (detector.onTouchEvent(e)) {
            positionAt(e)?.let { listener.onItemClick(it) }
        }
        // Returning false never claims the gesture, so the list still scrolls and its rows still
        // receive the touches.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
