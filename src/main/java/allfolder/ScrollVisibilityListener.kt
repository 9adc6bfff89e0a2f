/*
 * Shows the scroll-to-top card while the list scrolls down and hides it while the list scrolls up.
 */
package allfolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.activity.makeGone
import app.activity.makeVisible
import com.melvalio.example.presentation.images.allfolder.AllImageFolderFragment

class ScrollVisibilityListener(private val fragment: AllImageFolderFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A positive dy moves toward later items, and zero changes nothing. The visibility checks
        // skip calls that would not change the card.
        if (dy > 0) {
            if (fragment.binding?.cardUp?.visibility == View.GONE) {
                fragment.binding?.cardUp?.makeVisible()
            }
        } else if (dy < 0) {
            if (fragment.binding?.cardUp?.visibility != View.GONE) {
                fragment.binding?.cardUp?.makeGone()
            }
        }
    }
}
