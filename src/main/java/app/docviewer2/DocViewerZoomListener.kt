/*
 * Forwards each zoom scale factor to the word-processing view's position offset. The activity's
 * main control must be set and must be a WPControl, or the call throws.
 */
package app.docviewer2

import androidx.core.util.Consumer
import com.melvalio.example.presentation.ui.activities.docviewer.DocViewerActivity
import com.wxiwei.office.wp.control.WPControl

internal class DocViewerZoomListener(
    private val activity: DocViewerActivity
) : Consumer<Float> {
    override fun accept(scaleFactor: Float) {
        activity.mainControl!!.appControl.let {
            (it as WPControl).wpView.setPositionOffset(
                scaleFactor
            )
        }
    }
}
