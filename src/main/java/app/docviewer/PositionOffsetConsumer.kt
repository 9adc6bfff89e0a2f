/*
 * Forwards each received float to the word-processor view as its position offset.
 */
package app.docviewer

import androidx.core.util.Consumer
import com.melvalio.example.presentation.docviewer.DocViewerFragment
import com.wxiwei.office.wp.control.WPControl

class PositionOffsetConsumer(
    private val fragment: DocViewerFragment
) : Consumer<Float> {

    override fun accept(
        t: Float
    ) {
        // Throws when mainControl is null or when its app control is not a WPControl.
        val cfg = fragment.mainControl!!.appControl
        val wpView = (cfg as WPControl).wpView
        wpView.setPositionOffset(t)
    }
}
