/*
 * Copies each scroll position into two shared IntRef holders, so code holding the same refs reads
 * the latest offsets; the old positions are ignored.
 */
package app.docviewer

import android.view.View
import kotlin.jvm.internal.Ref

class ScrollPositionListener(
    private val x: Ref.IntRef,
    private val y: Ref.IntRef
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        x.element = scrollX
        y.element = scrollY
    }

}
