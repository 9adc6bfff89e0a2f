/*
 * Records a view's latest horizontal and vertical scroll offsets into two shared int holders, so
 * code holding the same references can read them later.
 */
package app.docviewer2

import android.view.View
import kotlin.jvm.internal.Ref

internal class DocViewerScrollListener(
        private val xRef: Ref.IntRef,
        private val yRef: Ref.IntRef
    ) : View.OnScrollChangeListener {
        override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            xRef.element = scrollX
            yRef.element = scrollY
        }
    }
