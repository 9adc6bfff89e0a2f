/*
 * Shows or hides the fragment's card while the list scrolls, depending on the direction of the
 * scroll.
 */
package app.media.allfolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerCardBinding2
import com.melvalio.example.presentation.media.allfolder.AllMediaFolderFragment
import app.activity.makeGone
import app.activity.makeVisible

class MediaScrollListener(val fragment: AllMediaFolderFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Scrolling toward later items reveals the card and scrolling back hides it. The
        // visibility checks skip calls that would not change anything.
        if (dy > 0 && (fragment.binding as RecyclerCardBinding2?)?.card?.visibility == View.GONE) {
            (fragment.binding as RecyclerCardBinding2?)?.card?.let {
                it.makeVisible()
            }
        } else if (dy < 0 && (fragment.binding as RecyclerCardBinding2?)?.card?.visibility != View.GONE) {
            (fragment.binding as RecyclerCardBinding2?)?.card?.let {
                it.makeGone()
            }
        }
    }
}
