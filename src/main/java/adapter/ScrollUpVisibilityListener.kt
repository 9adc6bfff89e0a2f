/*
 * Switches the scroll-up card on or off from the scroll direction. It checks the card's current
 * state first, so makeVisible or makeGone runs only when it changes something.
 */
package adapter

import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.melvalio.example.presentation.documents.allfolder.AllDocFolderFragment
import app.binding.RecyclerCardBinding
import app.activity.makeGone
import app.activity.makeVisible

// Shows the scroll-up card while scrolling down and hides it while scrolling up
class ScrollUpVisibilityListener(private val fragment: AllDocFolderFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A dy of 0, as in a layout pass without scrolling, leaves the card unchanged.
        if (dy > 0 && (fragment.binding as? RecyclerCardBinding)?.cardView?.isGone == true) {
            (fragment.binding as? RecyclerCardBinding)?.cardView?.makeVisible()
        } else if (dy < 0 && (fragment.binding as? RecyclerCardBinding)?.cardView?.isGone != true) {
            (fragment.binding as? RecyclerCardBinding)?.cardView?.makeGone()
        }
    }
}
