package app.language.callbacks

import android.view.View
import android.widget.ImageView

/** Fits an image the ad puts into its media view inside the view's bounds. */
class NativeAdHierarchyListener : android.view.ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is ImageView) {
            child.adjustViewBounds = true
            child.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {}
}
