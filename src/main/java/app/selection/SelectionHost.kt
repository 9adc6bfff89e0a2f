/*
 * On every draw, finds the header that owns the first visible row and binds it into one reused
 * view. The header is measured to the list's width and painted at the top. The next header's
 * position decides how far it is pushed up. The listener alone decides which positions are
 * headers.
 */
package app.selection

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Keeps the section header of the first visible row drawn at the top of the list (a sticky
 * header); the adapter tells where headers are and fills the header view.
 */
class SelectionHost(private val listener: SelectionListener) : RecyclerView.ItemDecoration() {

    interface SelectionListener {
        fun isHeaderAt(position: Int): Boolean

        fun findHeaderPosition(position: Int): Int

        fun bindHeader(position: Int, view: View?)

        fun onDataChanged() {}
    }

    /**
     * Inflated on the first draw and kept afterwards. bindHeader refills it on each frame.
     */
    private var header: View? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val top = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(top)
        if (position == RecyclerView.NO_POSITION) return
        val headerPosition = listener.findHeaderPosition(position)
        // A position that findHeaderPosition returns but isHeaderAt rejects draws no sticky
        // header.
        if (!listener.isHeaderAt(headerPosition)) return
        val view = header ?: LayoutInflater.from(parent.context)
            .inflate(R.layout.header_row_item, parent, false).also { header = it }
        listener.bindHeader(headerPosition, view)
        // The width is exactly the list's width. The height follows the header's layout params
        // within the list's height less its vertical padding.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            ViewGroup.getChildMeasureSpec(
                View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED),
                parent.paddingTop + parent.paddingBottom, view.layoutParams.height
            )
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // The next header pushes this one up as it arrives at the top.
        var offset = 0f
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition != RecyclerView.NO_POSITION && listener.isHeaderAt(childPosition)) {
                // Example: with a header 48px tall and the next header's top at 30, the offset is
                // -18, so the sticky header slides up 18px. When that top is 48 or more, it stays
                // put.
                if (child.top < view.height) offset = (child.top - view.height).toFloat()
                break
            }
        }
        c.save()
        c.translate(0f, offset)
        view.draw(c)
        c.restore()
    }
}
